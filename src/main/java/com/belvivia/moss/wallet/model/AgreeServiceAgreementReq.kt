/*
 * Carries a list of integer agreement IDs; empty or duplicate lists aren't rejected here.
 */
package com.belvivia.moss.wallet.model

data class AgreeServiceAgreementReq(val agreementIds: List<Int>)
