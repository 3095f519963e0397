/*
 * Parses scanned contact-code text in vCard or MECARD form into per-field string lists, then
 * copies the non-empty ones into a ContactInfo. dataParse strips the format header and splits the
 * rest into lines or fields. It hands each piece to getContactInfo, which picks a list by prefix
 * and uses getContactCommonInfo to extract the value. generateContactInfo then runs last. The
 * lists are never cleared, so a second dataParse call on the same instance appends to what the
 * first stored.
 */
package com.vivo.scan.sdk.entry

import android.text.TextUtils
import app.scan.ScanLog
import java.util.regex.Pattern

class ContactCodeEntry : BaseEntry() {
    /**
     * Each list keeps values in input order, one entry per matching line or field.
     */
    var personName = mutableListOf<String>()
    var cellPhone = mutableListOf<String>()
    var phoneNum = mutableListOf<String>()
    var company = mutableListOf<String>()
    var jobTitle = mutableListOf<String>()
    var eMail = mutableListOf<String>()
    var fax = mutableListOf<String>()
    var address = mutableListOf<String>()
    var url = mutableListOf<String>()
    var postcode = mutableListOf<String>()
    var socialAccount = mutableListOf<String>()
    var remark = mutableListOf<String>()
    /**
     * Held as a single string, so a later BDAY line replaces an earlier one.
     */
    var birthday: String = ""
    var pyName = mutableListOf<String>()
    var nickname = mutableListOf<String>()
    /**
     * Filled only by generateContactInfo, which stores references to the lists above rather than
     * copies, so later additions to those lists show in it too.
     */
    var contactInfo = ContactInfo()

    companion object {
        private const val TAG = "ContactCodeEntry"
    }

    /**
     * A null argument is treated as empty text. Input that starts with neither header yields no
     * fields, leaves every ContactInfo field null, and still returns true.
     */
    override fun dataParse(data: String?): Boolean {
        super.dataParse(data)
        val intactData = data ?: ""
        var splitContacts: List<String>? = null
        if (intactData.startsWith("BEGIN:VCARD")) {
            // Lines are split on '\r\n' or '\n', so CRLF input leaves no trailing '\r' on values.
            // END:VCARD and VERSION lines match no prefix and are ignored.
            splitContacts = intactData.substring("BEGIN:VCARD".length).split("\r\n", "\n")
        } else if (intactData.startsWith("MECARD:")) {
            // The split is plain, so "MECARD:N:Ann;TEL:555;;" gives "N:Ann", "TEL:555", "" and "".
            // The empty pieces match no prefix and add nothing.
            splitContacts = intactData.substring("MECARD:".length).split(";")
        }

        if (!splitContacts.isNullOrEmpty()) {
            for (split in splitContacts) {
                getContactInfo(split)
            }
        }

        generateContactInfo()

        return true
    }

    // Sorts one vCard line or MECARD field into the matching list by its prefix.
    private fun getContactInfo(split: String) {
        ScanLog.logDebug(TAG, "getContactInfo: $split")
        // Name lines are tested first. "NICKNAME:" and "NOTE:" do not start with "N:" or "N;", so
        // they fall through to their own branches. A vCard with both N and FN lines adds two
        // personName entries.
        if (!split.startsWith("N:") && !split.startsWith("N;") && !split.startsWith("FN:") && !split.startsWith("FN;")) {
            // Only the colon form is matched here, as with URL, NOTE, BDAY and NICKNAME, so a line
            // such as "ORG;CHARSET=UTF-8:Acme" matches no branch and is dropped.
            if (split.startsWith("ORG:")) {
                company.add(getContactCommonInfo(split))
            } else if (split.startsWith("TITLE:") || split.startsWith("TITLE;") || split.startsWith("TIL:")) {
                jobTitle.add(getContactCommonInfo(split))
            } else if (split.startsWith("ADR;") || split.startsWith("ADR:")) {
                address.add(getContactCommonInfo(split))
            } else if (split.startsWith("TEL;") || split.startsWith("TEL:")) {
                // The test looks at the whole line, value included. "TEL;TYPE=CELL:123" goes to
                // cellPhone and "TEL:123" goes to phoneNum.
                if (split.contains("CELL")) {
                    cellPhone.add(getContactCommonInfo(split))
                } else {
                    phoneNum.add(getContactCommonInfo(split))
                }
            } else if (split.startsWith("EMAIL;") || split.startsWith("EMAIL:")) {
                eMail.add(getContactCommonInfo(split))
            } else if (split.startsWith("URL:")) {
                url.add(getContactCommonInfo(split))
            } else if (split.startsWith("NOTE:")) {
                remark.add(getContactCommonInfo(split))
            } else if (split.startsWith("BDAY:")) {
                birthday = getContactCommonInfo(split)
            } else if (split.startsWith("NICKNAME:")) {
                nickname.add(getContactCommonInfo(split))
            }
        } else {
            personName.add(getContactCommonInfo(split))
        }
    }

    private fun generateContactInfo() {
        // Only non-empty lists are assigned, so a field with no matches stays null rather than
        // becoming an empty list.
        if (personName.size > 0) {
            contactInfo.person_name = personName
        }
        if (cellPhone.size > 0) {
            contactInfo.cell_phone = cellPhone
        }
        if (phoneNum.size > 0) {
            contactInfo.phone_num = phoneNum
        }
        if (company.size > 0) {
            contactInfo.company = company
        }
        if (jobTitle.size > 0) {
            contactInfo.job_title = jobTitle
        }
        if (eMail.size > 0) {
            contactInfo.e_mail = eMail
        }
        if (fax.size > 0) {
            contactInfo.fax = fax
        }
        if (address.size > 0) {
            contactInfo.address = address
        }
        if (url.size > 0) {
            contactInfo.url = url
        }
        if (postcode.size > 0) {
            contactInfo.postcode = postcode
        }
        if (socialAccount.size > 0) {
            contactInfo.social_account = socialAccount
        }
        if (remark.size > 0) {
            contactInfo.remark = remark
        }
        // TextUtils.isEmpty treats the initial "" as unset, leaving birthday null when no BDAY
        // line was seen.
        if (!TextUtils.isEmpty(birthday)) {
            contactInfo.birthday = birthday
        }
        if (pyName.size > 0) {
            contactInfo.py_name = pyName
        }
        if (nickname.size > 0) {
            contactInfo.nickname = nickname
        }
    }

    // Returns the text after the first colon, its non-empty semicolon-separated parts joined by spaces.
    private fun getContactCommonInfo(split: String): String {
        // Captures everything after the first colon, newlines included. "TEL;TYPE=CELL:123" gives
        // "123", and "ADR:;;Main St;City" gives "Main St City".
        val matcher = Pattern.compile(":([\\s\\S]*)").matcher(split)

        // When find succeeds, group 1 always matches, even as "". A piece with no colon gives "",
        // which is still added to its list.
        val ret = if (matcher.find()) {
            matcher.group(1) ?: ""
        } else {
            ""
        }

        // "TEL:;" yields "", and "N:Doe;John;;" yields "Doe John".
        return ret.split(";").filter { it.isNotEmpty() }.joinToString(" ")
    }

    /**
     * Renders each list with its own toString, giving output such as "personName + [Ann], ". The
     * url list and contactInfo are not included.
     */
    override fun toString(): String {
        val s = StringBuilder()
        s.append("[")
        s.append("personName + $personName, ")
        s.append("cellPhone + $cellPhone, ")
        s.append("phoneNum + $phoneNum, ")
        s.append("company + $company, ")
        s.append("jobTitle + $jobTitle, ")
        s.append("eMail + $eMail, ")
        s.append("fax + $fax, ")
        s.append("address + $address, ")
        s.append("postcode + $postcode, ")
        s.append("socialAccount + $socialAccount, ")
        s.append("remark + $remark, ")
        s.append("birthday + $birthday, ")
        s.append("pyName + $pyName, ")
        s.append("nickname + $nickname")
        s.append("]")
        return s.toString()
    }

    /**
     * A null field means no value of that kind was found in the parsed text.
     */
    data class ContactInfo(
        var person_name: List<String>? = null,
        var cell_phone: List<String>? = null,
        var phone_num: List<String>? = null,
        var company: List<String>? = null,
        var job_title: List<String>? = null,
        var e_mail: List<String>? = null,
        var fax: List<String>? = null,
        var address: List<String>? = null,
        var url: List<String>? = null,
        var postcode: List<String>? = null,
        var social_account: List<String>? = null,
        var remark: List<String>? = null,
        var birthday: String? = null,
        var py_name: List<String>? = null,
        var nickname: List<String>? = null
    )

}
