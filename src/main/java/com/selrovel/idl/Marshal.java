package com.selrovel.idl;

/**
 * A model that the transport fills field by field: index is the field's {@link FieldId}.
 */
public interface Marshal {

    void decode(int index, Object value);
}
