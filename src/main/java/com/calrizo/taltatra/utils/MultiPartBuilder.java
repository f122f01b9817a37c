package com.calrizo.taltatra.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart parts for the Retrofit upload calls.
 */
public class MultiPartBuilder {

    /** The file as a form-data part under the given name. */
    public static MultipartBody.Part buildFilePart(File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
