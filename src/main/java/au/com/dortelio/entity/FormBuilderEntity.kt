/*
 * Describes a built form for Gson, mapping lowercase JSON keys onto camel-case properties and
 * carrying its elements as a list of FormElementEntity.
 */
package au.com.dortelio.entity

import com.google.gson.annotations.SerializedName

/**
 * Children and staff each appear as a plain string and as ids; childrenId is a list, while staffId
 * is a single string.
 */
data class FormBuilderEntity(@field:SerializedName("formname") val formName: String,
                             @field:SerializedName("formdescription") val formDescription: String,
                             @field:SerializedName("children") val children: String,
                             @field:SerializedName("formjson") val formJson: List<FormElementEntity>,
                             @field:SerializedName("staffid") val staffId: String,
                             @field:SerializedName("staff") val staff: String,
                             @field:SerializedName("signaturerequired") val signatureRequired: Boolean,
                             @field:SerializedName("childrenid") val childrenId: List<String>) : BaseEntity()
