/*
 * Data class carrying one prescription id string, so equality and copy depend only on it.
 */
package com.quavaren.ajzxdoc.javabean

data class SendPrescriptionEvent(var prescriptionId:String)
