/*
 * Holds moment images, a separate count and text content, which starts empty rather than null.
 */
package com.daltavia.business.moment.publish.bean

import com.daltavia.feature.moment.common.bean.MomentImage

import com.daltavia.core.common.bean.BaseBean

class NewMoment :BaseBean(){

    var image =arrayListOf<MomentImage>()

    var count :Int =0

    var content : String? ="";

}
