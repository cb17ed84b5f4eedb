/*
 * Abstract sink that receives a record along with the topic it arrived under.
 */
package messaging

import app.property.PropertyMap

abstract class RecordConsumer {

    abstract fun consume(topic: String, record: PropertyMap)
}
