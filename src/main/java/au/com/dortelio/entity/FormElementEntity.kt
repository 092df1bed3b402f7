/*
 * Describes one form element, whose nullable values list holds further FormElementEntity items, so
 * elements can nest.
 */
package au.com.dortelio.entity

data class FormElementEntity(
        val type: String,
        val label: String,
        val placeholder: String,
        val value: String,
        val selected: Boolean = false,
        val required: Boolean = false,
        val multiple: Boolean = false,
        val values: List<FormElementEntity>?) : BaseEntity()
