package com.velnezo.simplefilesharing.model

/**
 * A plan row: its name and its price as shown text.
 */
data class PaymentModels(
    val plan: String,
    val price: String
)
