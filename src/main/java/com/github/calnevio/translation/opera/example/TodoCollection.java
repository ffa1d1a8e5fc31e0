package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.model.OperaCollection;

class TodoCollection extends OperaCollection<Todo> {}
