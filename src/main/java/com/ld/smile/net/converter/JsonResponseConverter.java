/*
 * Turns an HTTP response body into the target type, but first reads the whole body as text and
 * inspects its "code" field. A code of 200, or a body that is not a JSON object, is parsed with
 * the Gson adapter and returned. Any other code ends in an exception: captcha, freezing and
 * cooling-off codes are re-parsed as LDResult to carry their data payload, and the rest are
 * wrapped in LDErrorException. The finally block closes the body on every path.
 */
package com.ld.smile.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.bean.CoolingOffBean;
import com.ld.smile.bean.LDErrorBean;
import com.ld.smile.bean.LDResult;
import com.ld.smile.bean.PopupsType;
import com.ld.smile.internal.LDCaptchaException;
import com.ld.smile.internal.LDCoolingOffException;
import com.ld.smile.internal.LDErrorException;
import com.ld.smile.internal.LDFreezingException;
import com.ld.smile.net.ErrorCode;
import com.ld.smile.util.LDUtilKt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    public JsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }


    /*
     * 非 200 的 code 会转换为对应的异常抛出，否则按目标类型解析整个响应体
     *
     * @param value       原始服务器返回值
     * @return 解析后的对象            */

  private T parseBody(ResponseBody value) throws IOException {
          try {
              // Reading the body to a string consumes it, so the same text is reused both for the
              // code check and for the later parsing.
              String JsonStr= value.string();
              JSONObject jsonObj = null;
              try{
                  // A body that is not a JSON object only logs here and leaves jsonObj null, so
                  // it is then parsed directly as the target type without a code check.
                  jsonObj=new JSONObject(JsonStr );
              }catch (JSONException e) {
                  e.printStackTrace();
              }
              // A JSON object without a "code" field yields -1, which is not 200, so it goes
              // through the error branches instead of being parsed.
              int code=jsonObj == null ? 200 : jsonObj.optInt("code",-1);
              String message=jsonObj == null ? "" : jsonObj.optString("message","");
              if(code!=200) {
                  if(code == ErrorCode.ERROR_CAPTCHA.getCode()){
                      // The anonymous ParameterizedType describes LDResult<CaptchaBean>, so the
                      // shared Gson from LDUtilKt can fill the generic data field; a raw
                      // LDResult.class would lose the type argument.
                      ParameterizedType type = new ParameterizedType(){
                          @Override public Type[] getActualTypeArguments() {
                              return new Type[] { CaptchaBean.class };
                          }
                          @Override public Type getRawType() { return LDResult.class;  }
                          @Override public Type getOwnerType() {  return null;  }
                      };
                      LDResult<CaptchaBean> result = LDUtilKt.getGson().fromJson(JsonStr, type);
                      value.close();
                      throw new LDCaptchaException(result.getData(),message);
                  }else if(code == ErrorCode.ERROR_FREEZING.getCode()){
                      ParameterizedType type = new ParameterizedType(){
                          @Override public Type[] getActualTypeArguments() {
                              return new Type[] { String.class };
                          }
                          @Override public Type getRawType() { return LDResult.class;  }
                          @Override public Type getOwnerType() {  return null;  }
                      };
                      // For freezing, the data field is read as a plain String and passed to
                      // LDFreezingException together with the top-level message.
                      LDResult<String> result = LDUtilKt.getGson().fromJson(JsonStr, type);
                      value.close();
                      throw new LDFreezingException(result.getData(),message);
                  }else if(code == ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.getCode()){
                      ParameterizedType type = new ParameterizedType(){
                          @Override public Type[] getActualTypeArguments() {
                              return new Type[] { CoolingOffBean.class };
                          }
                          @Override public Type getRawType() { return LDResult.class;  }
                          @Override public Type getOwnerType() {  return null;  }
                      };
                      LDResult<CoolingOffBean> result = LDUtilKt.getGson().fromJson(JsonStr, type);
                      value.close();
                      throw new LDCoolingOffException(result.getData(),message);
                  }else{
                      // When the server omits them, the popup type defaults to the TOAST value and
                      // the title to "失败". For example, {"code":500,"message":"x"} throws
                      // LDErrorException with code 500, message "x", the toast popup type and that
                      // title.
                      String popupsType =PopupsType.TOAST.getValue();
                      String msgTitle="失败";
                      if (jsonObj.has("popupsType")) {
                          popupsType =jsonObj.optString("popupsType","");
                      }
                      if (jsonObj.has("msgTitle")) {
                          msgTitle=jsonObj.optString("msgTitle","");
                      }
                      value.close();
                      throw new LDErrorException(code,new LDErrorBean(message,popupsType,msgTitle));
                  }
              }else{
                // The charset comes from the response Content-Type when it names one, and is UTF-8
                // otherwise.
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = value.contentType();
                if (contentType != null) {
                      charset = contentType.charset(StandardCharsets.UTF_8);
                }
                InputStream inputStream = new ByteArrayInputStream(JsonStr.getBytes());
                Reader reader = new InputStreamReader(inputStream, charset);
                JsonReader jsonReader = gson.newJsonReader(reader);
                T result = adapter.read(jsonReader);
                // Anything left after the first JSON value, such as a second object, makes the
                // parse fail instead of being silently ignored.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                      throw new JsonIOException("JSON document was not fully consumed.");
                  }
                  return result;
              }
          } finally {
                // Always release the response body.
                value.close();
            }
  }

  /**
   * Retrofit calls this for each response body, and all of the work is delegated to parseBody.
   */
  @Override
  public final  T convert(ResponseBody value) throws IOException {
     return parseBody(value);
  }
}
