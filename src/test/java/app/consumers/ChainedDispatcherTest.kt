package app.consumers

import app.route.BaseConsumer
import app.route.RouteConsumer
import app.router.RouteBuilder
import app.router.Router
import interceptor.InterceptorChain
import messaging.RecordDispatcher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import route.RouteStage
import route2.Route2
import router.table.RouteTableImpl

/**
 * Route dispatch: the consumer that takes a path, before and after the registry's background pass
 * fills its URI maps. An exact path beats a pattern, a schema must agree, and a path no consumer
 * takes goes to the default consumer.
 */
class ChainedDispatcherTest {

    private class Named(val name: String, schema: String?, pattern: String, private val prio: Int) :
        RouteConsumer(schema, pattern) {
        override fun consume(call: RouteStage<*>): Any? = name
        override fun getPriority(): Int = prio
    }

    private val fallback = object : BaseConsumer() {
        override fun match(call: RouteStage<*>) = true
        override fun consume(call: RouteStage<*>): Any? = "default"
        override fun getPriority(): Int = Int.MIN_VALUE
    }

    private lateinit var dispatcher: ChainedDispatcher

    @Before
    fun setUp() {
        ConsumerRegistry.state.set(0)
        ConsumerRegistry.exactConsumers.clear()
        ConsumerRegistry.patternConsumers.clear()
        Router.defaultConsumer = fallback
        dispatcher = ChainedDispatcher(RouteTableImpl(), InterceptorChain(), RecordDispatcher())
        dispatcher.addAllConsumers(
            listOf(
                Named("any member page", null, "/member/.+", 1),
                Named("member info", null, "/member/info", 5),
                Named("route schema only", "route", "/msg/conversation_detail", 9),
            )
        )
        dispatcher.addConsumer(fallback)
    }

    private fun go(path: String, schema: String? = null): Any? =
        dispatcher.dispatch(RouteStage.create<Any?>(Route2.Builder().withHost(schema).withPath(path).build()))

    private fun assertRouting() {
        assertEquals("member info", go("/member/info"))
        assertEquals("any member page", go("/member/edit"))
        assertEquals("route schema only", go("/msg/conversation_detail", "route"))
        assertEquals("default", go("/msg/conversation_detail"))
        assertEquals("default", go("/webview"))
    }

    @Test
    fun exactPathBeatsPatternAndUnmatchedPathsGoToTheDefault() {
        assertRouting()
        // The first dispatch started the registry's background pass; once it is done, lookups go
        // through its URI maps and must give the same consumers.
        val deadline = System.currentTimeMillis() + 5_000
        while (ConsumerRegistry.state.get() != 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(2, ConsumerRegistry.state.get())
        assertRouting()
    }

    @Test
    fun aRouteWrittenAsAUrlGoesByItsPathAndSchemaAlone() {
        fun goUrl(url: String): Any? =
            RouteBuilder(url).apply { init { dispatcher.dispatch(RouteStage.create<Any?>(it)) } }.execute()
        // A web address in the query is no schema, and a ref is no part of the path.
        assertEquals("member info", goUrl("/member/info?from=https://example.com/a"))
        assertEquals("member info", goUrl("/member/info#top"))
        assertEquals("route schema only", goUrl("route://msg/conversation_detail?id=1"))
    }
}
