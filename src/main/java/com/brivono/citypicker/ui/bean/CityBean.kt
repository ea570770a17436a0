package com.brivono.citypicker.ui.bean

import java.io.Serializable

/**
 * A city and its social-insurance and housing-fund contribution rates in percent, personal and unit
 * share of each: pension, treatment (medical), unemployment, injury, fertility (maternity),
 * provident fund. The city list returns it and the insurance screen edits it.
 */
data class CityBean(
    val id: Int,
    val name: String,
    val personalPension: String,
    val unitPension: String,
    val personalTreatment: String,
    val unitTreatment: String,
    val personalUnemployment: String,
    val unitUnemployment: String,
    val personalInjury: String,
    val unitInjury: String,
    val personalFertility: String,
    val unitFertility: String,
    val personalProvidentFund: String,
    val unitProvidentFund: String,
) : Serializable
