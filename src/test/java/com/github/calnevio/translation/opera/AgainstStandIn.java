package com.github.calnevio.translation.opera;

import opera.OperaStub;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.nio.file.Path;

/**
 * Starts a fresh stand-in OPERA (stubs/opera, with its hotel.xml) on a free loopback port before each test,
 * and points the library's settings at it.
 */
public abstract class AgainstStandIn {
    protected OperaStub stub;

    @BeforeEach
    void startStandIn() throws Exception {
        // Port 0 lets the stub take any free port. Starting it from hotel.xml before every test
        // keeps one test's writes from reaching the next.
        stub = OperaStub.start(0, Path.of("stubs/opera/hotel.xml"));
        OperaTranslation.setApiBase("http://127.0.0.1:" + stub.port());
        OperaTranslation.setSlackHookUrl("http://127.0.0.1:" + stub.port() + "/slack");
        // These settings are static. Tests that change them (version 5.7, GPCH, a null hook or
        // department code, settlement code 2000) depend on this reset before each test.
        OperaTranslation.setAppInfo(null, "5.5.25");
        OperaTranslation.setHotelCode("FSDH");
        OperaTranslation.setDepartmentCode("FO");
        OperaTranslation.setBillSettlementCode("9121");
        OperaTranslation.setSharerRateCode("SHARER");
    }

    @AfterEach
    void stopStandIn() {
        stub.stop();
    }
}
