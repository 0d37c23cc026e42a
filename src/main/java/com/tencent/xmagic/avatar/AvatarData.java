/*
 * Holds one avatar option, either a selector or a slider, with a JSON value payload; clone keeps
 * that payload independent, and toInnerConfigJson builds the stored form.
 */
package com.tencent.xmagic.avatar;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public class AvatarData implements Cloneable {
    public static final int TYPE_SELECTOR = 0;
    public static final int TYPE_SLIDER = 1;
    // 每个功能的id， 唯一标识
    public String id;
    // 大类
    public String category;
    public String entityName;
    // 功能集合的key
    public String action;
    public int type;
    // 当前选中状态
    public boolean selected = false;
    public JsonObject value;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so value is deep-copied to keep edits on the clone
        // from reaching the original.
        AvatarData clone = (AvatarData) super.clone();
        if (value != null) {
            clone.value = value.deepCopy();
        }
        return clone;
    }

    /**
     * Writes only the identifying fields and value; type and selected are left out.
     */
    public JsonObject toInnerConfigJson() {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("category", category);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("entityName", entityName);
        jsonObject.addProperty("action", action);
        if(value != null){
            jsonObject.add("value", value);
        }
        return jsonObject;
    }
}
