/*
 * Models the rows of a weather widget settings list as a closed set of kinds: group titles,
 * descriptions, selectable areas and selectable info types. Each kind answers two questions used
 * in list diffing. The first is whether another item is the same row (identity). The second is
 * whether it would display the same (content). Title and description rows use their text for both
 * checks, while area and info-type rows are keyed by areaCode or key. duplicate returns a
 * data-class copy, so a caller can keep a snapshot that does not change when the mutable selected
 * flag of the source is changed later.
 */
package app.weather

sealed class WeatherItem {
    /**
     * True when other is the same kind and denotes the same row, even if its displayed values
     * differ.
     */
    abstract fun hasSameId(other: WeatherItem): Boolean
    /**
     * True only when other is the same kind and every displayed field matches; it is meant to be
     * asked after hasSameId holds.
     */
    abstract fun hasSameContent(other: WeatherItem): Boolean

    data class GroupTitleItem(
        val title: String,
    ) : WeatherItem() {
        override fun hasSameId(other: WeatherItem): Boolean {
            return other is GroupTitleItem && this.title == other.title
        }

        override fun hasSameContent(other: WeatherItem): Boolean {
            return other is GroupTitleItem && this.title == other.title
        }

        override fun toString(): String {
            return "GroupTitle(title=$title)"
        }
    }

    data class DescriptionItem(
        val description: String,
    ) : WeatherItem() {
        override fun hasSameId(other: WeatherItem): Boolean {
            return other is DescriptionItem && this.description == other.description
        }

        override fun hasSameContent(other: WeatherItem): Boolean {
            return other is DescriptionItem && this.description == other.description
        }

        override fun toString(): String {
            return "Description(description=$description)"
        }
    }

    data class AreaItem(
        val areaCode: Long,
        val shortName: String,
        val name: String,
        var selected: Boolean,
    ) : WeatherItem() {
        /**
         * Identity is areaCode alone, so toggling selected keeps it the same row; for example,
         * code 130000 with selected=false against selected=true gives hasSameId true but
         * hasSameContent false.
         */
        override fun hasSameId(other: WeatherItem): Boolean {
            return other is AreaItem && this.areaCode == other.areaCode
        }

        override fun hasSameContent(other: WeatherItem): Boolean {
            return other is AreaItem && this.areaCode == other.areaCode && this.shortName == other.shortName
                    && this.name == other.name && this.selected == other.selected
        }

        override fun toString(): String {
            return "Area(areaCode=$areaCode, shortName=$shortName, name=$name, isSelected=$selected)"
        }
    }

    data class WeatherInfoTypeItem(
        val key: String,
        val name: String,
        var selected: Boolean,
    ) : WeatherItem() {
        override fun hasSameId(other: WeatherItem): Boolean {
            return other is WeatherInfoTypeItem && this.key == other.key
        }

        /**
         * name and selected are compared as well as key, so flipping selected reports a content
         * change for the same row.
         */
        override fun hasSameContent(other: WeatherItem): Boolean {
            return other is WeatherInfoTypeItem && this.key == other.key && this.name == other.name
                    && this.selected == other.selected
        }

        override fun toString(): String {
            return "WeatherInfoType(key=$key, name=$name, isSelected=$selected)"
        }
    }

    /**
     * The when needs no else because the class is sealed; a new subclass must be added here or
     * this will not compile.
     */
    fun duplicate(): WeatherItem {
        return when (this) {
            is GroupTitleItem -> copy()
            is DescriptionItem -> copy()
            is AreaItem -> copy()
            is WeatherInfoTypeItem -> copy()
        }
    }
}
