package com.github.calnevio.translation.opera.model;

import com.github.calnevio.translation.opera.net.ApiResource;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The answer to a ReleaseRoomAdvRequest; nothing in the library sends one yet.
 */
@XmlRootElement(name = "ReleaseRoomAdvResponse", namespace = "http://webservices.micros.com/og/4.3/ResvAdvanced/")
public class ReleaseRoomAdvResponse extends ApiResource {
}
