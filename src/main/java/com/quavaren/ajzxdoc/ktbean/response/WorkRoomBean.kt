/*
 * Holds a nested, all-nullable snapshot of a doctor's work room: a to-do summary, team info, a
 * leader flag and business modules with their child modules. Every property defaults to null, so
 * Kotlin also emits a no-argument constructor on the JVM.
 */
package com.quavaren.ajzxdoc.ktbean.response

import java.util.ArrayList

data class WorkRoomBean (
    var doctorShowTodoDTO: DoctorShowTodoDTO? = null,
    var doctorTeam: TeamInfoBean? = null,
    var leaderFlag: Boolean? = null,
    var businessModules: ArrayList<BusinessModel>? = null
){

     /**
      * Declared without inner, so it can be built without a WorkRoomBean; incompleteCount is
      * stored apart and is never computed from doctorTodos.
      */
     data class DoctorShowTodoDTO(
            var doctorTodos: ArrayList<DoctorTodo>? = null,
            var incompleteCount: Int? = null

    ){

            /**
             * isComplete is a nullable Boolean, so null stays distinct from false.
             */
            data class DoctorTodo(
                var jumpParams: ArrayList<String>? = null,
                var businessId: String? = null,
                var businessType: Int? = null,
                var createTime: String? = null,
                var doctorId: String? = null,
                var doctorTodoId: String? = null,
                var isComplete: Boolean? = null,
                var jumpType: Int? = null,
                var todoContent: String? = null,
                var todoTitle: String? = null,
                var todoTime: String? = null
            )

    }

    /**
     * Data-class equality compares childModules by list contents through ArrayList.equals.
     */
    data class BusinessModel(
         var businessService: String? = null,
         var businessServiceCode: Int? = null,
        var businessServiceDesc: String? = null,
        var childModules: ArrayList<ChildModule>? = null,
        var openFlag: Boolean? = null
    ) {

            data class ChildModule(
                var countdownTime: Long? = null,
                var moduleName: String? = null,
                var moduleServiceNum: Int? = null,
                var prompt: String? = null,
                var fatherType: Int? = null
            )
        }


}
