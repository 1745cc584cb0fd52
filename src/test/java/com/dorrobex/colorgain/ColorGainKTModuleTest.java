package com.dorrobex.colorgain;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import host.Host;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorGainKTModuleTest {
    private static final String MODULE = "com.dorrobex.colorgain.ColorGainKTModule";

    @Rule
    public TemporaryFolder widget = new TemporaryFolder();
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host(widget.getRoot());
        BufferedImage image = new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0x12ab34);
        image.setRGB(2, 0, 0xff0000);
        ImageIO.write(image, "png", new File(widget.getRoot(), "image.png"));
    }

    private String getColor(String param) throws Exception {
        List<Object> answers = host.call(MODULE, "getColor", new JSONObject(param));
        // Each getColor call must answer exactly once.
        assertEquals(1, answers.size());
        return answers.get(0).toString();
    }

    @Test
    public void testAnswersStatusTrue() throws Exception {
        assertEquals("[{\"status\":true}]", host.call(MODULE, "test", new JSONObject()).toString());
    }

    @Test
    public void getColorAnswersThePixelAtRectOrAtOneOne() throws Exception {
        assertEquals("{\"color\":\"#FF0000\",\"status\":true}", getColor("{path:'widget://image.png',rect:{x:2,y:0}}"));
        assertEquals("{\"color\":\"#12AB34\",\"status\":true}", getColor("{path:'image.png'}"));
    }

    @Test
    public void getColorWithoutImageOrOutsideItAnswersNoColor() throws Exception {
        assertEquals("{\"status\":false,\"msg\":\"not found bitMap\"}", getColor("{path:'widget://none.png'}"));
        assertEquals("{\"status\":true}", getColor("{path:'image.png',rect:{x:3,y:0}}"));
    }
}
