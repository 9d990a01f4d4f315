package com.dorvorix.stubserver;

import com.google.gson.JsonObject;

import java.util.Base64;

/**
 * Pictures: /upload/picture.do takes a Base64 image with the business it belongs to
 * ({file, bizId, bizType}), keeps it in "uploadPictures" and answers {id, url}; the picture is
 * served back at that url. A business item (bizType, bizId) holds at most as many pictures as the
 * app's image chooser takes (10).
 */
class UploadEndpoints {

    private static final String PICTURES = "/upload/pictures/";
    private static final int MAX_PER_ITEM = 10;

    static void register(StubServer server) {
        server.route("/upload/picture.do", request -> {
            byte[] bytes = decode(request.param("file"));
            if (bytes == null || bytes.length == 0) {
                return StubServer.fail("图片内容为空");
            }
            if (!isPicture(bytes)) {
                return StubServer.fail("图片格式不正确");
            }
            int bizId = request.intParam("bizId", 0);
            int bizType = request.intParam("bizType", 0);
            int held = server.getStore().where("uploadPictures", picture -> picture.get("bizId").getAsInt() == bizId
                    && picture.get("bizType").getAsInt() == bizType).size();
            if (held >= MAX_PER_ITEM) {
                return StubServer.fail("图片数量已达上限");
            }
            long id = server.getStore().all("uploadPictures").size() + 1;
            JsonObject picture = new JsonObject();
            picture.addProperty("id", id);
            picture.addProperty("bizId", bizId);
            picture.addProperty("bizType", bizType);
            picture.addProperty("url", server.getBaseUrl() + PICTURES + id + ".jpg");
            picture.addProperty("file", Base64.getEncoder().encodeToString(bytes));
            server.getStore().add("uploadPictures", picture);

            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("url", picture.get("url").getAsString());
            return StubServer.ok("data", data);
        });
        server.serveFiles(PICTURES, "image/jpeg", name -> {
            JsonObject picture = server.getStore().find("uploadPictures", "id", name.replace(".jpg", ""));
            return picture == null ? null : Base64.getDecoder().decode(picture.get("file").getAsString());
        });
    }

    /** The app sends Base64 with line breaks (Android's Base64.DEFAULT). */
    private static byte[] decode(String file) {
        if (file == null) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** JPEG or PNG, by their leading bytes. */
    private static boolean isPicture(byte[] bytes) {
        boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        boolean png = bytes.length > 8 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return jpeg || png;
    }
}
