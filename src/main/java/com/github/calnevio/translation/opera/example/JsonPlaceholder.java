package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.OperaException;

import java.util.HashMap;
import java.util.Map;

abstract class JsonPlaceholder {

    public static void main(String[] args) throws OperaException {
        System.out.println("Welcome to Opera Translation");
        OperaTranslation.setApiBase(System.getProperty("opera.apiBase", "https://jsonplaceholder.typicode.com"));
        Todo todo1 = Todo.retrieve(1);
        System.out.println("Todo1: " + todo1.getRawJsonObject());

        TodoCollection todoCollection = Todo.list();
        System.out.println("TodoList: " + todoCollection.getRawJsonObject());

        // Double-brace initialization builds an anonymous HashMap subclass whose entries become
        // the POST body fields.
        Map<String, Object> todoArgs = new HashMap<String, Object>() {{
            put("title", "Foo");
            put("body", "Bar");
            put("userId", 1);
        }};
        Todo todo2 = Todo.create(todoArgs);
        System.out.println("Todo2: " + todo2.getRawJsonObject());

    }
}
