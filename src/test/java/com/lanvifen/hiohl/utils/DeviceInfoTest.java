/*
 * Points DeviceInfo's static cpuFreqDir at a temporary folder that holds only cpuinfo_max_freq,
 * checks the max reading and the fallback for the missing min file, and restores the real
 * directory after each test so later tests see it unchanged.
 */
package com.lanvifen.hiohl.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final String realDir = DeviceInfo.cpuFreqDir;

    @After
    public void restore() {
        DeviceInfo.cpuFreqDir = realDir;
    }

    @Test
    public void cpuFrequencyInMhzOrUnknownWhenTheFileIsMissing() throws Exception {
        Files.write(new File(folder.getRoot(), "cpuinfo_max_freq").toPath(), "1804800\n".getBytes());
        DeviceInfo.cpuFreqDir = folder.getRoot() + "/";
        // The file holds 1804800, and the expected 1804 MHz means the value is divided by 1000
        // with the remainder dropped, not rounded to 1805.
        assertEquals("1804 MHz", DeviceInfo.getMaxCpuFreq());
        // No cpuinfo_min_freq was written, so this reading must fall back to UNKNOWN.
        assertEquals(DeviceInfo.UNKNOWN, DeviceInfo.getMinCpuFreq());
    }
}
