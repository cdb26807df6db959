/*
 * OkHttp request body that sends a JSON string as UTF-8 bytes under an application/json content
 * type.
 */
package http;

import okio.BufferedSink;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okhttp3.internal.Util;

public class JsonRequestBody extends RequestBody {
   public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
   public String json;

   public JsonRequestBody(String json) {
      this.json = json;
   }

   @Override
   public MediaType contentType() {
      return MEDIA_TYPE;
   }

   @Override
   public void writeTo(BufferedSink sink) throws IOException {
      // The string is encoded on every writeTo call, so json may be reassigned until the body is
      // written; a null json throws NullPointerException.
      byte[] bytes = this.json.getBytes("utf-8");
      Util.checkOffsetAndCount((long) bytes.length, 0L, (long) bytes.length);
      sink.write(bytes, 0, bytes.length);
   }
}
