/*
 * Declares what the wallet module contributes to the component framework: named route
 * interceptors, twelve service registrations and eight page routes under the configured scheme.
 * The interceptor names defined in initInterceptor are the same strings that route entries in
 * initRouterList refer to through PageInterceptorBean, so the two must match character for
 * character. Service registrations in initSpi are keyed by interface and path, and destroySpi
 * removes the same twelve keys. Degrade rules, regex routes, application lifecycles, global
 * interceptors and fragments are all empty.
 */
package com.xiaojinzi.component.impl

import android.app.Application
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.anno.support.ModuleApplicationAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.bean.RouterBean
import com.xiaojinzi.component.bean.RouterDegradeBean
import com.xiaojinzi.component.impl.interceptor.InterceptorBean
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.SingletonCallable
import redpacket.PinRequester
import redpacket.RedPacketNavigator
import kotlin.reflect.KClass

@Keep
@ComponentGeneratedAnno
@ModuleApplicationAnno
internal class WalletModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int {
        return 0
    }

    /**
     * The module name returned here is a plain string. The route URLs below spell out the wallet
     * host separately, so changing one does not change the other.
     */
    override fun getModuleName(): String {
         return "wallet"
    }

    /**
     * No degrade rules are declared, and initRegExRouterMap declares no regex routes, so every
     * wallet route is an exact URL from initRouterList.
     */
    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    /**
     * Maps interceptor names to interceptor classes. Routes that list PageInterceptorBean(0,
     * "wallet_service_interceptor") are linked to WalletServiceAgreementInterceptor by that name,
     * so renaming a key here without updating the routes breaks the link.
     */
    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return mapOf<String, KClass<out RouterInterceptor>>(
            "wallet_service_interceptor" to com.belvivia.moss.wallet.WalletServiceAgreementInterceptor::class,
            "wallet_transfer_service" to com.belvivia.moss.wallet.transfer.WalletTransferInterceptor::class
        )
    }

    /**
     * Eleven of the registrations share the PinRequester interface and differ only by path, so
     * each path must be unique for that interface. RedPacketNavigator is the only other interface
     * registered. Each getRaw just constructs its implementation; SingletonCallable and
     * ServiceManager decide when that happens.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "set_pin_code",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.SetPinCodeService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.SetPinCodeService {
                    return com.belvivia.moss.wallet.spi.SetPinCodeService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "disable_2fa",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.Disable2FaService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.Disable2FaService {
                    return com.belvivia.moss.wallet.spi.Disable2FaService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "transfer",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.TransferService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.TransferService {
                    return com.belvivia.moss.wallet.spi.TransferService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "delete_wallet_account",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.DeleteWalletAccountService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.DeleteWalletAccountService {
                    return com.belvivia.moss.wallet.spi.DeleteWalletAccountService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "disable_pin_code",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.DisablePinCodeService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.DisablePinCodeService {
                    return com.belvivia.moss.wallet.spi.DisablePinCodeService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "withdrawal",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.WithdrawalService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.WithdrawalService {
                    return com.belvivia.moss.wallet.spi.WithdrawalService()
                }
            }
        )
        // RedPacketNavigator is registered with an empty path, and destroySpi unregisters it with
        // the same empty path, so the two strings must stay identical.
        ServiceManager.register(
            spiIntf = RedPacketNavigator::class,
            path = "",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.RedPacketServiceImpl>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.RedPacketServiceImpl {
                    return com.belvivia.moss.wallet.spi.RedPacketServiceImpl()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "modify_pin_code",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.ModifyPinCodeService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.ModifyPinCodeService {
                    return com.belvivia.moss.wallet.spi.ModifyPinCodeService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "disable_daily_limit",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.DisableDailyLimitService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.DisableDailyLimitService {
                    return com.belvivia.moss.wallet.spi.DisableDailyLimitService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "edit_daily_limit",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.EditDailyLimitService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.EditDailyLimitService {
                    return com.belvivia.moss.wallet.spi.EditDailyLimitService()
                }
            }
        )
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "reset_pin_code",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.ResetPinCodeService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.ResetPinCodeService {
                    return com.belvivia.moss.wallet.spi.ResetPinCodeService()
                }
            }
        )
        // A new PinRequester action follows this pattern: a new path, a SingletonCallable whose
        // getRaw constructs the implementation, and a matching unregister line in destroySpi.
        ServiceManager.register(
            spiIntf = PinRequester::class,
            path = "create_red_packet",
            realServiceObtain = object : SingletonCallable<com.belvivia.moss.wallet.spi.CreateRedPacketService>() {
                override fun getRaw(): com.belvivia.moss.wallet.spi.CreateRedPacketService {
                    return com.belvivia.moss.wallet.spi.CreateRedPacketService()
                }
            }
        )
    }

    /**
     * Mirrors initSpi pair for pair, in the same order. An interface and path pair left out here
     * would not be removed by this method when the module is torn down.
     */
    override fun destroySpi() {
        ServiceManager.unregister(PinRequester::class,"set_pin_code")
        ServiceManager.unregister(PinRequester::class,"disable_2fa")
        ServiceManager.unregister(PinRequester::class,"transfer")
        ServiceManager.unregister(PinRequester::class,"delete_wallet_account")
        ServiceManager.unregister(PinRequester::class,"disable_pin_code")
        ServiceManager.unregister(PinRequester::class,"withdrawal")
        ServiceManager.unregister(RedPacketNavigator::class,"")
        ServiceManager.unregister(PinRequester::class,"modify_pin_code")
        ServiceManager.unregister(PinRequester::class,"disable_daily_limit")
        ServiceManager.unregister(PinRequester::class,"edit_daily_limit")
        ServiceManager.unregister(PinRequester::class,"reset_pin_code")
        ServiceManager.unregister(PinRequester::class,"create_red_packet")
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = Component.requiredConfig().defaultScheme
        // Three routes (red_packet, transfer and dashboard) attach wallet_service_interceptor by
        // name. The root, red_packet_detail, transaction, service_agreement and security routes
        // attach none. The root route ends in a slash, so its URL is the scheme plus ://wallet/
        // with an empty page path.
        return listOf(
            RouterBean(
                "",
                defaultScheme + "://wallet/",
                "",
                emptyList(),
                com.belvivia.moss.wallet.WalletServiceActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/red_packet",
                "",
                listOf(
                    PageInterceptorBean(0, "wallet_service_interceptor")
                ),
                com.belvivia.moss.wallet.red_packet.create.CreateRedPacketActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/red_packet_detail",
                "",
                emptyList(),
                com.belvivia.moss.wallet.red_packet.PacketDetailActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/transfer",
                "",
                listOf(
                    PageInterceptorBean(0, "wallet_service_interceptor")
                ),
                com.belvivia.moss.wallet.transfer.TransferActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/dashboard",
                "",
                listOf(
                    PageInterceptorBean(0, "wallet_service_interceptor")
                ),
                com.belvivia.moss.wallet.WalletDashboardActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/transaction",
                "",
                emptyList(),
                com.belvivia.moss.wallet.transaction.TransactionDetailActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/service_agreement",
                "",
                emptyList(),
                com.belvivia.moss.wallet.settings.auth.UserAgreementActivity::class,
            ),
            RouterBean(
                "",
                defaultScheme + "://wallet/security",
                "",
                emptyList(),
                com.belvivia.moss.wallet.settings.security.SecurityActivity::class,
            )
        )
    }

    /**
     * The module contributes no IApplicationLifecycle objects, and initGlobalInterceptor below
     * contributes no global interceptors.
     */
    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    /**
     * No fragments are registered, so destroyFragment has nothing to undo.
     */
    override fun initFragment() {

    }

    override fun destroyFragment() {

    }

}
