/*
 * Holds a list of NoticeModel, set by decode for index 1; any other index leaves it unchanged.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

public final class NoticeListModel implements Marshal {
    @FieldId(1)
    public List<NoticeModel> noticeModels;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // Element types are not checked by this cast.
                this.noticeModels = (List<NoticeModel>) value;
                break;
        }
    }
}
