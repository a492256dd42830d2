/*
 * Models an account by id, name and type, built from an AccountFragment, with the fragment's type
 * text mapped onto AccountType.
 */
package prilatia.net.optixapp.user.model

import java.io.Serializable

import prilatia.net.optixapp.fragment.AccountFragment

data class Account(val accountId: String, val name: String, val type: AccountType) : Serializable {
    enum class AccountType(val type: String) {
        MEMBER("MEMBER"),
        TEAM("TEAM"),
        UNKNOWN("UNKNOWN");

        companion object {
            /**
             * Only the input is uppercased, so "team" matches TEAM, and any unmatched text such as
             * "guest" yields UNKNOWN rather than an error.
             */
            fun fromString(value: String): AccountType = AccountType.values().find { it.type == value.uppercase() } ?: AccountType.UNKNOWN
        }
    }

    companion object {
        fun fromQueryAccountFragment(fragment: AccountFragment): Account = Account(
            fragment.account_id(),
            fragment.name(),
            AccountType.fromString(fragment.type())
        )
    }
}
