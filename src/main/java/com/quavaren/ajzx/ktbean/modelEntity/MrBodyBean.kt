/*
 * Holds one body measurement record as nullable text fields defaulting to null; since every field
 * is a constructor property, two records are equal only when all ten values match.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

data class MrBodyBean(var examDate: String? = null,
                      var createTime: String? = null,
                      var fatRatio: String? = null,
                      //臀围
                      var hips: String? = null,
                      var id: String? = null,
                      var moistureRatio: String? = null,
                      var muscleRatio: String? = null,
                      var visceraFatRatio: String? = null,
                      var waistHipsRatio: String? = null,
                      var waistline: String? = null): Serializable
