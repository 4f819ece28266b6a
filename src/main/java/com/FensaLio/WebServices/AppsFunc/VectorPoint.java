package com.FensaLio.WebServices.AppsFunc;

/**
 * A list type AppController keeps; no operation of the client answers one.
 */
public class VectorPoint {
}
