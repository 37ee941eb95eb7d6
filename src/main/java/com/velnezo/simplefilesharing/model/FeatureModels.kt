/*
 * Pairs a feature name with two integer values, one for each plan.
 */
package com.velnezo.simplefilesharing.model

data class FeatureModels(
    val  name: String,
    val plan1 : Int,
    val plan2 : Int,
)
