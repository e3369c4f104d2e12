/*
 * Wraps files and strings as OkHttp RequestBody and MultipartBody.Part objects for Retrofit
 * multipart uploads. Each part uses the given form field name and the file's own name as the
 * filename.
 */
package com.dorrezo.project.cooperative.system.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxPartMapUtils {


    public static RequestBody toRequestBodyOfText(String s) {
        // Sends the string as a text/plain body, as used for plain form fields.
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    public static RequestBody toRequestBodyOfImage(File file) {
        // Labels the body image/png whatever the file's real type.
        return RequestBody.create(MediaType.parse("image/png"), file);
    }

    public static RequestBody convertToRequestBodyMap(File file){
        // Sends the whole file with the multipart/form-data media type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Every file becomes an image/png part under the same field name, mTag. An empty list gives an
     * empty list; a null list throws at files.size().
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, String mTag) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBodyA = RequestBody.create(MediaType.parse("image/png"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(mTag, file.getName(), requestBodyA);
            parts.add(part);
        }
        return parts;
    }

    public static List<MultipartBody.Part> filesToMultipartParts(List<File> files, String mTag) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            RequestBody requestBodyA = RequestBody.create(MediaType.parse("*/*"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(mTag, file.getName(), requestBodyA);
            parts.add(part);
        }
        return parts;
    }

    /**
     * Takes path strings and skips any path whose file does not exist. The result can therefore be
     * shorter than the input; for example, three paths with one missing give two parts.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts1(List<String> files, String mTag) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (String url : files) {
            File file = new File(url);
            if (file.exists()) {
                RequestBody requestBodyA = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData(mTag, file.getName(), requestBodyA);
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * Single-file form of filesToMultipartBodyParts, returning one image/png part.
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file, String mTag) {
        RequestBody requestBodyA = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData(mTag, file.getName(), requestBodyA);
    }

}
