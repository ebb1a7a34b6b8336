/*
 * Data classes model a surgery record form: a status code and message wrap Data, which carries the
 * operation identifier and a list of ViewDate sections. Each section holds a tree of TypeValue
 * form items, which nest further TypeValue lists through several fields. Both ViewDate and
 * TypeValue implement MultiItemEntity, so a multi-type list adapter can choose a row layout from
 * each one's itemType. Nested types hold an item's options and its entered values (selection,
 * date, text, attachment list, checkbox list).
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.huantansheng.easyphotos.models.album.entity.Photo

import java.io.Serializable
import java.util.ArrayList

/*手术新增列表*/
data class AddSurgeryInfoBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Both fields are nullable, so readers must handle a missing info or a missing section list.
     */
    data class Data(
        var info: Info?,
        var viewDate: ArrayList<ViewDate>?
    ) {
        data class Info(
                var OP_ID: String?
        )
        /**
         * Sections are list rows whose layout is chosen by type.
         */
        data class ViewDate(
            var type: Int?,
            var typeName: String?,
            var typeValue: ArrayList<TypeValue>?
        ) : MultiItemEntity {
            /**
             * A null type maps to layout 0. For example, type 3 gives 3.
             */
            override val itemType: Int
                get() = type ?: 0

            /**
             * The field type and the adapter's itemType are kept separately. itemType is a
             * required non-null constructor argument, while type may be null. template, typeValue,
             * nfItem, listLymph, relateItem and childNode all hold more TypeValue lists, so code
             * walking this tree must recurse and tolerate null at each level. selectValue defaults
             * to a non-null SelectValue, but every other value field must be passed explicitly.
             */
            data class TypeValue(
                var template:ArrayList<TypeValue>?,
                var type: Int?,
                override var itemType: Int,
                var typeName: String?,
                var typeValue: ArrayList<TypeValue>?,
                var isMandatory: Boolean?,//是否必填
                var itemField: String?,
                var itemName: String?,
                var optionsList: ArrayList<Options>?,
                var selectValue: SelectValue? = SelectValue("", "", null),
                var dayValue: String?,//日期格式（DatePicker）*
                var stringValue: String?,//日期格式（智能输入）*
                var listValue: ArrayList<ListValueBean>?,
                var checkValue: ArrayList<CheckValueBean>?,//复选格式*
                var ID: String?,
                var nfItem: ArrayList<TypeValue>?,//nf实体
                var listLymph: ArrayList<TypeValue>?,//引流
                var itemChildField: String?,//开放指标子项
                var subOptions: ArrayList<Template.SubOption>?,
                var relateItem: ArrayList<TypeValue>?,
                var unit: String?,
                var otherField: String?,//专科信息包含可输入字段
                var otherValue: String?,//联动下二级还能输入内容（血痰子项）
                var itemField1: String?,//血痰
                var selectValue1: SelectValue?,//血痰
                var itemField2: String?,//血痰
                var selectValue2: SelectValue?,//血痰
                var childNode: ArrayList<TypeValue>?//联动
            ):MultiItemEntity{
                /**
                 * Unlike TypeValue, NfBean is also Serializable. It repeats a subset of the item
                 * fields without any nested TypeValue lists.
                 */
                data class NfBean(
                    var itemName: String?,
                    override var itemType: Int,
                    var itemField: String?,
                    var isMandatory: Boolean?,//是否必填
                    var dayValue: String?,//日期格式（DatePicker）*
                    var stringValue: String?,//日期格式（智能输入）*
                    var listValue: ArrayList<ListValueBean>?,
                    var checkValue: ArrayList<CheckValueBean>?,//复选格式*
                    var selectValue: SelectValue?,
                    var optionsList: ArrayList<Options>?
                ) : Serializable,MultiItemEntity

                data class SelectValue(
                        var selectName:String?,
                        var selectValue:String?,
                        var otherValue:String?=null
                )

                /**
                 * The type field defaults to 1 and photo defaults to null. An entry can therefore
                 * carry an EasyPhotos Photo alongside its ATT_ID and ATT_NAME.
                 */
                data class ListValueBean(
                        var ATT_ID: String?,
                        var ATT_NAME: String?,
                        var type: Int? = 1,
                        var photo: Photo? = null
                )

                /**
                 * This Options is distinct from Template.Options and OptionsItem.Options, which
                 * share its name but lack otherField. References must use the right qualified
                 * type.
                 */
                data class Options(
                        var isSelect: Int?,
                        var optionsName: String?,
                        var optionsValue: String?,
                        var otherField: String?=null//专科信息包含可输入字段
                )

                /**
                 * isCheck is a non-null Int flag, whereas isSelect in Options is nullable.
                 */
                data class CheckValueBean(
                        var checkName: String?,
                        var isCheck: Int
                )

                /**
                 * intValue and selectValue are typed Any?, so consumers must cast them before use.
                 */
                data class Template(
                    var intValue: Any?,
                    var isMandatory: Boolean?,
                    var itemField: String?,
                    var itemName: String?,
                    var itemType: Int?,
                    var optionsList: ArrayList<Options>?,
                    var selectValue: Any?,
                    var subOptions: ArrayList<SubOption>?,
                    var relateItem: ArrayList<TypeValue>?
                ) {

                    /**
                     * Each SubOption pairs a parent's name and value with one OptionsItem.
                     * TypeValue.subOptions reuses this type.
                     */
                    data class SubOption(
                            var fatherName: String?,
                            var fatherValue: String?,
                            var optionsItem: OptionsItem?
                    ) {
                        data class OptionsItem(
                            var isMandatory: Boolean?,
                            var itemField: String?,
                            var itemName: String?,
                            var itemType: Int?,
                            var optionsList: ArrayList<Options>?,
                            var selectValue: SelectValue?
                        ) {
                            /**
                             * These are separate from the outer Options classes, although they
                             * have the same three leading fields.
                             */
                            data class Options(
                                var isSelect: Int?,
                                var optionsName: String?,
                                var optionsValue: String?
                            )
                        }
                    }

                    data class Options(
                        var isSelect: Int?,
                        var optionsName: String?,
                        var optionsValue: String?
                    )
                }
            }
        }
    }
}
