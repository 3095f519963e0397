package com.vivo.vcodeimpl.identifier;

/** Stand-in for the analytics SDK's identifier callback (outside code): the app supplies its ids. */
public interface IIdentifier {
    String getGuid();

    String getSN();

    String getVaid();

    String getOaid();

    String getAaid();

    String getEmmcid();

    String getGaid();

    String getAsid();

    String getDid();
}
