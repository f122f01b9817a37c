/*
 * Holds the settings for one share action: type, text, image path, thumbnail, description, link,
 * title, and copy and save flags. Instances are made only through the nested Builder. Each setter
 * stores one value and returns the same Builder so calls can be chained. build() then copies the
 * builder's current values into read-only properties.
 */
package com.calrizo.taltatra.share

/**
 * Private, so instances come only from Builder.build(); each property reads the builder once,
 * here, so later setter calls do not change an entity already built.
 */
class ShareParamEntity private constructor(builder: Builder) {
    @ShareType
    val type = builder.type
    val text = builder.text
    val imagePath = builder.imagePath
    val thumbUrl = builder.thumbUrl

    val desc = builder.desc
    val url = builder.url
    /**
     * 分享标题
     */
    val title = builder.title
    /**
     * Private with no getter, so the copy and save flags cannot be read outside this class.
     */
    private val isShowCopy = builder.isShowCopy
    private val isShowSave = builder.isShowSave


    class Builder {
        /**
         * Getters are public but setters are private, so values change only through the chaining
         * setX methods; these take non-null strings, so any field never set stays null.
         */
        var title: String? = null
            private set
        var url: String? = null
            private set
        /**
         * Defaults to 0, which equals ShareType.SHARE_WEI_XIN, when setType is never called.
         */
        @ShareType
        var type = 0
            private set
        var text: String? = null
            private set
        var imagePath: String? = null
            private set
        var thumbUrl: String? = null
            private set
        var desc: String? = null
            private set
        var isShowCopy = false
            private set
        var isShowSave = false
            private set


        fun build(): ShareParamEntity = ShareParamEntity(this)

        fun setType(@ShareType type: Int): Builder {
            this.type = type
            return this
        }

        fun setText(text: String): Builder {
            this.text = text
            return this
        }

        fun setImagePath(imagePath: String): Builder {
            this.imagePath = imagePath
            return this
        }

        fun setShowCopy(showCopy: Boolean): Builder {
            isShowCopy = showCopy
            return this
        }

        fun setShowSave(showSave: Boolean): Builder {
            isShowSave = showSave
            return this
        }

        fun setThumbUrl(thumbUrl: String): Builder {
            this.thumbUrl = thumbUrl
            return this
        }

        fun setDesc(desc: String): Builder {
            this.desc = desc
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
    }

}
