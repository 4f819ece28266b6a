package com.FensaLio.WebServices.AppsFunc;

import java.util.Vector;

/**
 * A list of orders AppController keeps; no operation of the client answers one.
 */
public class VectorOrder extends Vector<Order> {
}
