package com.velnezo.simplefilesharing.model

/**
 * One FAQ entry, shown by its name.
 */
data class FaqModels(
    val name: String
)
