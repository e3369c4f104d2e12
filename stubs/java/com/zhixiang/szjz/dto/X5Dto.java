// Stand-in for com.zhixiang.szjz.dto.X5Dto (not served): the JS-bridge message read and written with Gson.
package com.zhixiang.szjz.dto;

/** {code, message, data: {url, fileName}} */
public class X5Dto {
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The message as the page reads it: JSON. */
    @Override
    public String toString() {
        return new com.google.gson.Gson().toJson(this);
    }

    public static class Data {
        private String url;
        private String fileName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
