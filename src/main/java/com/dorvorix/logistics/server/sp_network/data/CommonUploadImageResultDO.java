/*
 * Fixes T to the nested Data, so getData() or getModel() yields the uploaded image's id and URL;
 * Data has no setters, so only reflection fills them.
 */
package com.dorvorix.logistics.server.sp_network.data;

/**
 * 上传图片结果：data中为图片id与访问地址
 */
public class CommonUploadImageResultDO extends CommonResultDO<CommonUploadImageResultDO.Data> {

    public static class Data {
        private long id;
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
