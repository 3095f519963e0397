/*
 * Holds a versioned set of rules as plain nullable properties, grouped under a nested Rule object.
 * Most of its entries are string lists, plus structured Deeplink and Express records. toString
 * renders the whole tree as JSON through Gson, using property names as keys.
 */
package com.vivo.scan.sdk.config

import com.google.gson.Gson

class ScanRule {
    /**
     * Stays null until assigned. Gson leaves null properties out of the JSON by default.
     */
    var version: Int? = null

    var rule: Rule? = null

    override fun toString(): String {
        // A new Gson instance is built on each call. Nested Rule, Deeplink, Args and Express
        // objects are serialized recursively into the same string.
        return Gson().toJson(this)
    }

    class Rule {
        var wechat: MutableList<String>? = null

        var alipay: MutableList<String>? = null

        var alipayHealth: MutableList<String>? = null

        var wechatHealth: MutableList<String>? = null

        var browser: List<String>? = null

        var browserHealth: List<String>? = null

        /**
         * Unlike most lists here, these hold structured records rather than strings.
         */
        var express: List<Express>? = null

        var deeplink: List<Deeplink>? = null

        var projection: List<String>? = null

        var inside: List<String>? = null

        var ofo: MutableList<String>? = null

        var mobike: MutableList<String>? = null

        var fcbox: MutableList<String>? = null

        var didibike: MutableList<String>? = null

        var alipayment: MutableList<String>? = null

        var wechatPayment: MutableList<String>? = null

        var wechatBlackList: MutableList<String>? = null

        var vchat: MutableList<String>? = null

        var polymerCode: MutableList<String>? = null

        class Deeplink {

            var pkg: String? = null

            var type: Int? = null

            var flag: Int? = null

            var prefix: String? = null

            var checkMethod: String? = null

            var codevalue: MutableList<String>? = null

            var action: String? = null

            /**
             * Each entry carries its own type, name and value strings, and all of them are
             * nullable.
             */
            var args: MutableList<Args>? = null

            var gotoStore: Boolean? = null

            class Args {

                var argtype: String? = null

                var argname: String? = null

                var argvalue: String? = null

            }

        }

        class Express {

            var sf: String? = null

            var allExpress: String? = null

        }

    }
}
