/*
 * Patient summary data class with name, age, sex, birthday, weight, several Boolean flags and a
 * list of risk evaluations; every field is nullable and defaults to null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class SummaryDataBean(var age:String ?= null,var biochemical:Boolean ?= null,var birthday:String ?= null,
                           var doubleRisks:ArrayList<DoubleRisk> ?= null,var imageColorDoppler:Boolean ?= null,var labThyroid:Boolean ?= null,
                           var otherBoneDensity:Boolean ?= null,var otherGene:Boolean ?= null,var patientName:String ?= null,
                           var sex:Int ?= null,var simpleI131: Boolean ?= null,var simpleMedicineTakeLog:Boolean ?= null,
                           var simpleSurgery:Boolean ?= null,var simpleTnm:Boolean ?= null,var weight:String ?= null){
    /**
     * Each entry carries an evaluation id, a creation time string and two Int risk values.
     */
    data class DoubleRisk(var createTime:String ?= null,var evaluationId:String ?= null,
                          var riskOfRecurrence:Int ?= null,var riskOfSideEffect:Int ?= null)
}
