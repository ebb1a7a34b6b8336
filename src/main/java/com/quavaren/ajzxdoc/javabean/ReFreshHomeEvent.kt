/*
 * A fieldless plain class, so two instances are equal only by identity.
 */
package com.quavaren.ajzxdoc.javabean

class ReFreshHomeEvent
