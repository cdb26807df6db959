package http;

import fc.g_2;

import java.io.IOException;

import vb.c0_2;
import vb.x_2;

import wb.e_2;

public class JsonRequestBody extends c0_2 {
   /**
    * The declared UTF-8 charset matches the encoding used in writeTo.
    */
   public static final x_2 MEDIA_TYPE = x_2.c("application/json; charset=utf-8");
   public String json;

   public JsonRequestBody(String json) {
      this.json = json;
   }

   @Override
   public x_2 contentType() {
      return MEDIA_TYPE;
   }

   @Override
   public void writeTo(g_2 sink) throws IOException {
      // json must be non-null here.
      byte[] bytes = this.json.getBytes("utf-8");
      e_2.d((long) bytes.length, 0L, (long) bytes.length);
      sink.write(bytes, 0, bytes.length);
   }
}
