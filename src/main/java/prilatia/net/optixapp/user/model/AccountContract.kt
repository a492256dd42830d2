/*
 * Pairs an Account with an admin flag, built from an AccountContractFragment by unwrapping its
 * nested account fragment and handing it to Account.fromQueryAccountFragment.
 */
package prilatia.net.optixapp.user.model

import java.io.Serializable

import prilatia.net.optixapp.fragment.AccountContractFragment

data class AccountContract(val account: Account, val isAdmin: Boolean) : Serializable {
    companion object {
        fun fromQueryAccountContractsFragment(fragment: AccountContractFragment): AccountContract = AccountContract(
            Account.fromQueryAccountFragment(fragment.account().fragments().accountFragment()),
            fragment.is_admin()
        )
    }
}
