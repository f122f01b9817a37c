/*
 * Carries a discovery-page status snapshot: new-content flags and notify counts for several
 * sections, some text and URL strings, and a state code. Every public property has a private
 * setter, and nothing in the class writes them, so callers can only read the values an instance
 * holds. equals, hashCode and toString each cover the same fourteen fields. A new field must be
 * added to all three so that equal objects keep hashing alike.
 */
package com.calrizo.taltatra.entity

import java.io.Serializable

class DiscoverInfoEntity : Serializable {
    var anonymityContentHasNew = false
        private set
    var anonymityNotifyCount = 0
        private set
    var assistContentHasNew = false
        private set
    var assistNotifyCount = 0
        private set
    var assistWord = ""
        private set
    var investmentIndexUrl = ""
        private set
    var taltatraUIndexUrl = ""
        private set
    var memberCircleContentHasNew = false
        private set
    var memberCircleNotifyCount = 0
        private set
    var selfPopulariseBanner = ""
        private set
    var selfPopulariseWord = ""
        private set
    /**
     * Has no public getter, yet it still takes part in equals, hashCode and toString.
     */
    private var specialSupplyWord = ""
    var state = 0
        private set
    var toutiaoContentHasNew = false
        private set

    /**
     * Two instances are equal only when all fourteen fields match, including the private
     * specialSupplyWord.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverInfoEntity) return false

        if (anonymityContentHasNew != other.anonymityContentHasNew) return false
        if (anonymityNotifyCount != other.anonymityNotifyCount) return false
        if (assistContentHasNew != other.assistContentHasNew) return false
        if (assistNotifyCount != other.assistNotifyCount) return false
        if (assistWord != other.assistWord) return false
        if (investmentIndexUrl != other.investmentIndexUrl) return false
        if (taltatraUIndexUrl != other.taltatraUIndexUrl) return false
        if (memberCircleContentHasNew != other.memberCircleContentHasNew) return false
        if (memberCircleNotifyCount != other.memberCircleNotifyCount) return false
        if (selfPopulariseBanner != other.selfPopulariseBanner) return false
        if (selfPopulariseWord != other.selfPopulariseWord) return false
        if (specialSupplyWord != other.specialSupplyWord) return false
        if (state != other.state) return false
        if (toutiaoContentHasNew != other.toutiaoContentHasNew) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans map to 1 or 0. For example, with anonymityContentHasNew true and
        // anonymityNotifyCount 2, the running value is 1, then 31 * 1 + 2 = 33 before the next
        // field is folded in.
        var result = if (anonymityContentHasNew) 1 else 0
        result = 31 * result + anonymityNotifyCount
        result = 31 * result + (if (assistContentHasNew) 1 else 0)
        result = 31 * result + assistNotifyCount
        result = 31 * result + assistWord.hashCode()
        result = 31 * result + investmentIndexUrl.hashCode()
        result = 31 * result + taltatraUIndexUrl.hashCode()
        result = 31 * result + (if (memberCircleContentHasNew) 1 else 0)
        result = 31 * result + memberCircleNotifyCount
        result = 31 * result + selfPopulariseBanner.hashCode()
        result = 31 * result + selfPopulariseWord.hashCode()
        result = 31 * result + specialSupplyWord.hashCode()
        result = 31 * result + state
        result = 31 * result + (if (toutiaoContentHasNew) 1 else 0)
        return result
    }


    /**
     * Also prints the private specialSupplyWord, so log output shows a field that callers cannot
     * read.
     */
    override fun toString(): String {
        return "DiscoverInfoEntity(anonymityContentHasNew=$anonymityContentHasNew, anonymityNotifyCount=$anonymityNotifyCount, assistContentHasNew=$assistContentHasNew, assistNotifyCount=$assistNotifyCount, assistWord=$assistWord, investmentIndexUrl=$investmentIndexUrl, taltatraUIndexUrl=$taltatraUIndexUrl, memberCircleContentHasNew=$memberCircleContentHasNew, memberCircleNotifyCount=$memberCircleNotifyCount, selfPopulariseBanner=$selfPopulariseBanner, selfPopulariseWord=$selfPopulariseWord, specialSupplyWord=$specialSupplyWord, state=$state, toutiaoContentHasNew=$toutiaoContentHasNew)"
    }

}
