/*
 * Checks VueUpdateUtil.patch, which applies a bsdiff patch to an old file and writes the result,
 * returning 0 on success and non-zero on failure. Patches are made at test time by running the
 * external bsdiff command, which must be on the PATH, and every file lives in a per-test temporary
 * folder.
 */
package cn.telsalin.jf.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/**
 * The native bspatch behind VueUpdateUtil.patch, with patches made by Debian's bsdiff. Runs under
 * Robolectric: App's static initialiser loads native-lib into the sandbox's class loader (a plain
 * test loading it too would clash with that loader in the same JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class VueUpdatePatchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file(String name, byte[] bytes) throws Exception {
        // Writes the bytes to a file of that name in the temporary folder and returns that file.
        return Files.write(new File(tmp.getRoot(), name).toPath(), bytes).toFile();
    }

    private File bsdiff(File oldFile, File newFile) throws Exception {
        File patch = new File(tmp.getRoot(), "p.patch");
        // Always writes p.patch, so a second call in one test overwrites the first patch;
        // inheritIO shows bsdiff's output in the test log.
        Process p = new ProcessBuilder("bsdiff", oldFile.getPath(), newFile.getPath(), patch.getPath()).inheritIO().start();
        // A non-zero exit from bsdiff fails the test before patch is ever called.
        assertEquals(0, p.waitFor());
        return patch;
    }

    @Test
    public void patchTurnsOldIntoNew() throws Exception {
        byte[] old = new byte[200_000];
        // Fixed seeds give the same data on every run.
        new Random(1).nextBytes(old);
        byte[] added = new byte[5_000];
        new Random(2).nextBytes(added);
        // The new file drops the first 50,000 and the last 20,000 old bytes, puts 5,000 fresh
        // bytes in front and bumps every 100th kept byte, making 5,000 + 130,000 = 135,000 bytes
        // of copies, inserts and small edits.
        byte[] changed = Arrays.copyOfRange(old, 50_000, 180_000);
        for (int i = 0; i < changed.length; i += 100) changed[i]++;
        byte[] neu = new byte[added.length + changed.length];
        System.arraycopy(added, 0, neu, 0, added.length);
        System.arraycopy(changed, 0, neu, added.length, changed.length);
        File oldFile = file("1.zip", old), newFile = file("2.zip", neu), out = new File(tmp.getRoot(), "out.zip");

        assertEquals(0, VueUpdateUtil.patch(oldFile.getPath(), out.getPath(), bsdiff(oldFile, newFile).getPath()));
        assertArrayEquals(neu, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void missingCorruptOrForeignPatchFails() throws Exception {
        File oldFile = file("1.zip", "old contents".getBytes()), newFile = file("2.zip", "new contents!".getBytes());
        byte[] patch = Files.readAllBytes(bsdiff(oldFile, newFile).toPath());
        patch[40] ^= 0x55;
        String out = new File(tmp.getRoot(), "out.zip").getPath();

        // The three failures are a patch path that does not exist, a real patch with one byte
        // flipped, and the old file passed in as the patch.
        assertNotEquals(0, VueUpdateUtil.patch(oldFile.getPath(), out, new File(tmp.getRoot(), "none").getPath()));
        assertNotEquals(0, VueUpdateUtil.patch(oldFile.getPath(), out, file("bad", patch).getPath()));
        assertNotEquals(0, VueUpdateUtil.patch(oldFile.getPath(), out, oldFile.getPath()));
    }
}
