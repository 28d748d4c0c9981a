/*
 * Template message content: alt text plus a Template whose own toJson output is nested under
 * "template".
 */
package app.message;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.message.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.template.Template;

public class TemplateMessage extends MessageContent{
    @NonNull
    public String altText;
    @NonNull
    public Template template;

    public TemplateMessage(@NonNull final String altText, @NonNull final Template template){
        super();
        this.altText = altText;
        this.template = template;
    }


    @Override
    @NonNull
    public Type getType() {
        return Type.TEMPLATE;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = super.toJson();
        jsonObj.put("altText", altText);
        // Any JSONException from the template's serialization propagates out of this method.
        // altText and template are mutable public fields, read at call time.
        jsonObj.put("template", template.toJson());
        return jsonObj;
    }
}
