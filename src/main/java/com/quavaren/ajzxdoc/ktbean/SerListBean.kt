/*
 * Nested classes model one response: an envelope of code, message and data, whose record holds a
 * page of rows with a total count, each row optionally carrying its own list of info entries.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

data class SerListBean (var code:Int?,var data:Data?,var msg:String?){
    data class Data(var RECORD:CONRECORD?,var IS_OPEN:Int?,var IS_OPEN_FOLLOWUP:Int?,var IS_OPEN_FOLLOW_MANAGE:Int?){
        /**
         * Nothing here ties total to the size of rows.
         */
        data class CONRECORD(var rows:ArrayList<Row>?,var total:Int?){
            /**
             * HEADIMGURL and START_TIME are the only non-nullable properties of Row, so a Row
             * cannot be built with null in either.
             */
            data class Row(var CM_ID:String?,var SEX:Int?,var PLAN_ID:String?,var HEADIMGURL:String,
                      var AGE:String?,var CREATE_TIME:String?, var RF_ID:String?,var SUBMIT_TIME:String?,
                      var CON_TYPE:Int?,var FOLLOWUP_STATE:Int?, var START_TIME:String, var DISEASE_CONDITION:String?,
                      var DISEASE_TYPE:String?, var PLAN_DAY:String?, var IS_OPER:Int?, var PATIENTID:String?,
                      var REAL_NAME:String?, var FOLLOWUP_TIME:String?, var MEMO:String?, var STATUS:Int?,
                      var IS_COMMENT:Int?, var TIME_STAGE:String?, var INFO: ArrayList<INFOBEAN>?, var CU_EXAM_DATE:String?,
                      var JG_EXAM_DATE:String?, var PUNCTURE_EXAM_DATE:String?, var CT_EXAM_DATE:String?,
                      var MRI_EXAM_DATE:String?, var OTHER_EXAM_DATE:String?
            ){
                /**
                 * Unlike its enclosing classes, INFOBEAN is a plain class, so it gets no generated
                 * equals, hashCode, toString or copy.
                 */
                class INFOBEAN(var RESERVATION_DATE:String?, var REAL_NAME:String?, var SEX:Int?,var HEADIMGURL:String?,
                               var IS_OPER:Int?, var DISEASE_TYPE:String?, var TIME_START:String?, var TIME_END:String?, var PATIENTID:String?){

                }
            }
        }
    }

}
