package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;
import com.github.calnevio.translation.opera.model.HasId;
import com.github.calnevio.translation.opera.net.ApiResource;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

class Todo extends ApiResource implements HasId {
    @SerializedName("id")
    int id;
    @SerializedName("userId")
    int userId;
    @SerializedName("title")
    String title;
    @SerializedName("completed")
    boolean completed;
    @SerializedName("body")
    String body;

    /**
     * Converts the int id to a string for HasId; an id missing from the JSON stays 0 and yields
     * "0".
     */
    @Override
    public String getId() {
        return Integer.toString(id);
    }

    /* static method */

    public static Todo retrieve(int id) throws OperaException {

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/todos/" + id);
        return request(RequestMethod.GET, url, null, Todo.class, null);
    }



    public static TodoCollection list() throws OperaException {

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/posts");
        return requestCollection(url, null, TodoCollection.class, null);
    }


    public static Todo create(Map<String, Object> params) throws OperaException {

        String url = String.format("%s%s", OperaTranslation.getApiBase(), "/posts");
        return request(RequestMethod.POST, url, params, Todo.class, null);
    }

}
