/*
 * Declares the wallet backend's HTTP endpoints as a Retrofit interface, from which Retrofit builds
 * the implementation that sends each request. Every method is a suspend function, so callers run
 * it from a coroutine and get back an ApiResponse wrapper whose payload type is nullable. Request
 * bodies are the model classes passed with Body, and URL segments and query strings come from
 * Path, Query and QueryMap arguments. Most paths are relative to the configured base URL, so they
 * keep any path prefix it has. The cryptoFinance path starts with a slash, so Retrofit resolves it
 * against the host root and drops that prefix.
 */
package com.belvivia.moss.wallet.data

import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.wallet.model.ActiveTwoFaData
import com.belvivia.moss.wallet.model.AgreeServiceAgreementReq
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.CheckRedPacketAmountReq
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import com.belvivia.moss.wallet.model.CheckWithdrawAmountReq
import com.belvivia.moss.wallet.model.CryptoFinanceData
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.DisablePinCodeData
import com.belvivia.moss.wallet.model.ExchangeRatesData
import com.belvivia.moss.wallet.model.GroupTransferRequestParams
import com.belvivia.moss.wallet.model.Init2FAData
import com.belvivia.moss.wallet.model.InitWalletUserData
import com.belvivia.moss.wallet.model.ModifyPinCodeReq
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.PayInAddressData
import com.belvivia.moss.wallet.model.RedPacketClaimData
import com.belvivia.moss.wallet.model.RedPacketClaimReq
import com.belvivia.moss.wallet.model.RedPacketCreateReq
import com.belvivia.moss.wallet.model.RedPacketDetailData
import com.belvivia.moss.wallet.model.RedPacketHistoryData
import com.belvivia.moss.wallet.model.ResetPinCodeReq
import com.belvivia.moss.wallet.model.SetPinCodeData
import com.belvivia.moss.wallet.model.SetPinCodeReq
import com.belvivia.moss.wallet.model.TransactionDetailData
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.model.TransferReq
import com.belvivia.moss.wallet.model.VerifyAddressData
import com.belvivia.moss.wallet.model.VerifyConfigData
import com.belvivia.moss.wallet.model.VerifyPassAmountData
import com.belvivia.moss.wallet.model.VerifyPassAmountReq
import com.belvivia.moss.wallet.model.VerifyPinCodeData
import com.belvivia.moss.wallet.model.VerifyTwoFaData
import com.belvivia.moss.wallet.model.VerifyWithdrawAddressReq
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import com.belvivia.moss.wallet.model.WalletAccountData
import com.belvivia.moss.wallet.model.WalletAccountModifyReq
import com.belvivia.moss.wallet.model.WalletConfigData
import com.belvivia.moss.wallet.model.WalletCurrencyData
import com.belvivia.moss.wallet.model.WalletData
import com.belvivia.moss.wallet.model.WalletMarketSymbolData
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import com.belvivia.moss.wallet.model.WalletSignReq
import com.belvivia.moss.wallet.model.WalletUserInfoData
import com.belvivia.moss.wallet.model.WithdrawalOrder
import com.belvivia.moss.wallet.model.WithdrawalReq

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Nullable Query arguments are left out of the URL when null, so callers can filter or page
 * selectively. For example, fetchWalletAccounts with page null requests only the contact type
 * path, and walletTransactions sends symbol and type only when they are set. Its createdAt value
 * goes out under the name toDateTimestamp. Path values are URL-encoded by Retrofit before they are
 * put into the path. Each QueryMap entry becomes one query parameter. The two deleteWalletAccount
 * overloads are told apart only by argument type. A Long id sends DELETE to one contact, while a
 * WalletSignReq body posts to the terminate endpoint.
 */
interface ApiService {
    /**
     * init wallet user
     */
    @POST("v1/wallet/initUser")
    suspend fun initWalletUser(): ApiResponse<InitWalletUserData?>

    /**
     * wallet[currency]
     */
    @GET("v1/wallet/assets/{currency}")
    suspend fun fetchWallet(@Path("currency") currency: String): ApiResponse<WalletData?>

    /**
     * exchange rates
     */
    @GET("v1/wallet/exchangeRates")
    suspend fun exchangeRates(): ApiResponse<ExchangeRatesData?>

    /**
     * fetch receive address
     */
    @GET("v1/wallet/address/{tokenId}")
    suspend fun payInAddress(@Path("tokenId") tokenId: String): ApiResponse<PayInAddressData?>

    /**
     * create withdrawal
     */
    @POST("v1/wallet/withdrawal")
    suspend fun withdrawal(@Body withdrawalReq: WithdrawalReq): ApiResponse<WithdrawalOrder?>

    /**
     * wallet config
     */
    @GET("v1/wallet/config")
    suspend fun fetchWalletConfig(): ApiResponse<WalletConfigData?>

    /**
     * fetch user profile
     */
    @GET("v1/wallet/user/security")
    suspend fun fetchWalletUserProfile(): ApiResponse<WalletUserProfileData?>

    /**
     * disable verifyPassAmount
     */
    @POST("v1/wallet/disableVerifyPassAmount")
    suspend fun disableVerifyPassAmount(@Body walletSignReq: WalletSignReq): ApiResponse<Any?>

    /**
     * disable twoFA
     */
    @POST("v1/wallet/disableTwoFa")
    suspend fun disableTwoFa(@Body walletSignReq: WalletSignReq): ApiResponse<Any?>

    /**
     * disable pin code
     */
    @POST("v1/wallet/disablePinCode")
    suspend fun disablePinCode(@Body walletSignReq: WalletSignReq): ApiResponse<DisablePinCodeData?>

    /**
     * fetch contacts
     */
    @GET("v1/wallet/contact/{type}")
    suspend fun fetchWalletAccounts(
        @Path("type") type: String,
        @Query("page") page: Int?
    ): ApiResponse<PageData<WalletAccountData>?>

    /**
     * create wallet account
     */
    @POST("v1/wallet/contact")
    suspend fun createWalletAccount(@Body body: WalletAccountCreateReq): ApiResponse<Any?>

    /**
     * delete wallet account
     */
    @DELETE("v1/wallet/contact/{id}")
    suspend fun deleteWalletAccount(@Path("id") id: Long): ApiResponse<Any?>

    /**
     * modify wallet contact
     */
    @PUT("v1/wallet/contact/{id}")
    suspend fun modifyWalletAccount(
        @Path("id") id: Long,
        @Body body: WalletAccountModifyReq
    ): ApiResponse<Any?>

    /**
     * set pin code
     */
    @POST("v1/wallet/setPinCode")
    suspend fun setPinCode(@Body body: SetPinCodeReq): ApiResponse<SetPinCodeData?>

    /**
     * base currencies
     */
    @GET("v1/wallet/baseCurrencies")
    suspend fun fetchBaseCurrencies(): ApiResponse<WalletCurrencyData?>

    /**
     * market[symbol][currency]
     */
    @GET("v1/wallet/markets")
    suspend fun fetchWalletMarketSymbol(
        @Query("symbol") symbol: String,
        @Query("currency") currency: String
    ): ApiResponse<WalletMarketSymbolData?>

    /**
     * modify pincode
     */
    @POST("v1/wallet/modifyPinCode")
    suspend fun modifyPinCode(@Body modifyPinCodeReq: ModifyPinCodeReq): ApiResponse<SetPinCodeData?>

    /**
     * reset pincode
     */
    @POST("v1/wallet/resetPinCode")
    suspend fun resetPinCode(@Body resetPinCodeReq: ResetPinCodeReq): ApiResponse<SetPinCodeData?>

    /**
     * check withdraw amount
     */
    @POST("v1/wallet/checkWithdrawAmount")
    suspend fun checkWithdrawAmount(@Body checkWithdrawAmountReq: CheckWithdrawAmountReq): ApiResponse<CheckAmountData?>

    /**
     * check transfer amount
     */
    @POST("v1/wallet/checkTransferAmount")
    suspend fun checkTransferAmount(@Body checkTransferAmountReq: CheckTransferAmountReq): ApiResponse<CheckAmountData?>

    /**
     * verify pin code
     */
    @POST("v1/wallet/verifyPinCode")
    suspend fun verifyPinCode(@Body pinCodeSignReq: WalletSignReq): ApiResponse<VerifyPinCodeData?>

    /**
     * verify twofa
     */
    @POST("v1/wallet/verifyTwoFa")
    suspend fun verifyTwoFa(@Body pinCodeSignReq: WalletSignReq): ApiResponse<VerifyTwoFaData?>

    /**
     * init twofa
     */
    @GET("v1/wallet/initTwoFa")
    suspend fun initTwoFa(): ApiResponse<Init2FAData?>

    /**
     * fetch user info
     */
    @GET("v1/wallet/user/info")
    suspend fun fetchWalletUserInfo(
        @Query("tokenId") tokenId: String?,
        @Query("symbol") symbol: String?
    ): ApiResponse<WalletUserInfoData?>

    /**
     * remove user
     */
    @POST("v1/wallet/terminate")
    suspend fun deleteWalletAccount(@Body req: WalletSignReq): ApiResponse<Any?>

    /**
     * transactions
     */
    @GET("v1/wallet/transactions")
    suspend fun walletTransactions(
        @Query("page") page: Int,
        @Query("symbol") symbol: String?,
        @Query("type") type: String?,
        @Query("toDateTimestamp") createdAt: Long?
    ): ApiResponse<PageData<TransactionItemData>?>

    /**
     * transaction detail
     */
    @GET("v1/wallet/transaction/{id}")
    suspend fun walletTransaction(
        @Path("id") id: String
    ): ApiResponse<TransactionDetailData?>

    /**
     * cryptoFinance
     */
    @GET("/api/v1/cryptoFinance")
    suspend fun cryptoFinance(): ApiResponse<List<CryptoFinanceData>?>

    /**
     * checkRedEnvelope
     */
    @POST("v1/wallet/checkRedEnvelope")
    suspend fun checkRedPacketAmount(@Body req: CheckRedPacketAmountReq): ApiResponse<CheckAmountData?>

    /**
     * createRedEnvelope
     */
    @POST("v1/wallet/groupRedEnvelope")
    suspend fun createRedPacket(@Body req: RedPacketCreateReq): ApiResponse<TransactionOrder?>

    /**
     * redPacketHistory
     */
    @GET("v1/wallet/redEnvelopeRecords")
    suspend fun redPacketHistory(@QueryMap map: Map<String, String>): ApiResponse<RedPacketHistoryData?>

    /**
     * redPacketDetail
     */
    @GET("v1/wallet/groupRedEnvelope/{orderId}")
    suspend fun redPacketDetail(@Path("orderId") orderId:String,@QueryMap map: Map<String, String>): ApiResponse<RedPacketDetailData?>

    /**
     * groupClaimRedEnvelope
     */
    @POST("v1/wallet/groupClaimRedEnvelope")
    suspend fun redPacketClaim(@Body req: RedPacketClaimReq): ApiResponse<RedPacketClaimData?>

    /**
     * redPacketStatus
     */
    @GET("v1/wallet/redEnvelopeStatus/{orderId}")
    suspend fun redPacketStatus(@Path("orderId") orderId:String): ApiResponse<RedPacketStatusData?>

    /**
     * groupTransfer
     */
    @POST("v1/wallet/groupTransfer")
    suspend fun groupTransfer(@Body transferReq: TransferReq): ApiResponse<TransactionOrder?>

    /**
     * claimTransfer
     */
    @GET("v1/wallet/claimTransfer/{orderid}")
    suspend fun claimPrivateTransfer(@Path("orderid") orderid: String): ApiResponse<TransactionOrder?>
    /**
     * refundTransfer
     */
    @GET("v1/wallet/refundTransfer/{orderid}")
    suspend fun refundPrivateTransfer(@Path("orderid") orderid: String): ApiResponse<TransactionOrder?>

    /**
     * groupClaimTransfer
     */
    @POST("v1/wallet/groupClaimTransfer")
    suspend fun acceptGroupTransfer(@Body params: GroupTransferRequestParams): ApiResponse<TransactionOrder?>
    /**
     * groupRefundTransfer
     */
    @POST("v1/wallet/groupRefundTransfer")
    suspend fun rejectGroupTransfer(@Body params: GroupTransferRequestParams): ApiResponse<TransactionOrder?>

    /**
     * activeTwoFa
     */
    @POST("v1/wallet/activeTwoFa")
    suspend fun activeTwoFa(@Body walletSignReq: WalletSignReq): ApiResponse<ActiveTwoFaData?>

    /**
     * Takes the same TransferReq body and returns the same TransactionOrder type as groupTransfer.
     * The two differ only in endpoint, so the method the caller picks decides whether
     * v1/wallet/transfer or v1/wallet/groupTransfer receives the request. The result is wrapped in
     * ApiResponse with a nullable order, so callers must handle a response that carries no order.
     * Unlike most methods here it has no doc comment, and its request model is shared, so any
     * change to TransferReq affects both transfer calls at once. Its path is relative, so it keeps
     * the base URL's prefix.
     */
    @POST("v1/wallet/transfer")
    suspend fun privateTransfer(@Body transferReq: TransferReq): ApiResponse<TransactionOrder?>

    /**
     * delete wallet alert
     */
    @GET("v1/wallet/terminate/message")
    suspend fun deleteWalletAccountAlert(): ApiResponse<List<DeleteWalletAccountAlertInfo>?>

    /**
     * fetch service agreement
     */
    @GET("v1/agreement/wallet")
    suspend fun fetchServiceAgreement(): ApiResponse<WalletServiceAgreementDataRes?>

    /**
     * verifyConfig
     */
    @GET("v1/wallet/verifyConfig")
    suspend fun verifyConfig(): ApiResponse<VerifyConfigData?>
    /**
     * verifyPassAmount
     */
    @POST("v1/wallet/verifyPassAmount")
    suspend fun verifyPassAmount(@Body verifyPassAmountReq: VerifyPassAmountReq): ApiResponse<VerifyPassAmountData?>
    /**
     * signedAgreements
     */
    @GET("v1/agreement/accepted/wallet")
    suspend fun signedAgreements(): ApiResponse<WalletServiceAgreementDataRes?>

    /**
     * verifyWithdrawAddress
     */
    @POST("v1/wallet/verifyWithdrawAddress")
    suspend fun verifyWithdrawAddress(@Body req: VerifyWithdrawAddressReq): ApiResponse<VerifyAddressData?>
    /**
     * acceptServiceAgreement
     */
    @POST("v1/agreement/confirm")
    suspend fun agreeServiceAgreement(@Body body: AgreeServiceAgreementReq): ApiResponse<Any?>

}
