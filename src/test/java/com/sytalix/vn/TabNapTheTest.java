/*
 * Drives the real MainGame through its stage. It renders, finds widgets by hit-testing fixed
 * points of the card tab or by name, and clicks them with touchDown and touchUp at their centres
 * in screen pixels. Card sends are checked against a loopback ServerSocket whose address goes into
 * the game.host and game.port properties. Picture fetches are checked against a local HTTP server.
 */
package com.sytalix.vn;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sun.net.httpserver.HttpServer;
import com.sytalix.vn.actor.*;
import com.sytalix.vn.base.*;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.screens.MainScreen;
import org.junit.*;
import org.mockito.stubbing.Answer;

import java.io.*;
import java.net.*;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

// The real game, headless on an 800 x 480 screen, with a mock GL whose shaders compile.
public class TabNapTheTest {
    private MainScreen screen;

    static {
        // The mock returns handle 1 for new shaders and programs and writes 1 into the status
        // buffer for compile and link queries, so shader checks pass; every other GL call does
        // nothing.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> ok = i -> {
            // Argument 2 is the IntBuffer the queried status is written into.
            i.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        // The headless application supplies the libGDX backends the game needs, such as files and
        // networking; its listener does nothing because each test builds its own MainGame.
        new HeadlessApplication(new ApplicationAdapter() {
        });
    }

    @Before
    public void startGame() {
        MainGame game = new MainGame();
        game.create();
        // Game.resize passes this on to the screen, so the viewport matches the 800 x 480 stage
        // exactly and screen pixels differ from stage units only by the flipped y axis.
        game.resize(800, 480);
        screen = game.mainScreen;
    }

    private Actor at(float x, float y) {
        // Rendering once first lets widgets that lay out while drawing take their positions before
        // the hit test.
        screen.render(0);
        // The point is in the tab's own coordinates, not the stage's.
        return screen.groupNapTien2.tabNapThe.hit(x, y, true);
    }

    // Viettel, Mobifone, Vinaphone, Megacard
    private MyButton carrier(int i) {
        // Carrier i is hit at x = 65 + 110 * i on y 247, so carrier 3 is at x 395.
        return (MyButton) at(65 + 110 * i, 247);
    }

    private Actor row(int i) {
        // Rows run downward 33 apart from y 78, so row 1 is hit at y 45; the actor hit is the
        // row's Label.
        return at(40, 78 - 33 * i);
    }

    private MyTextField field(int i) {
        // Field 0, the code, is hit at x 90 and field 1, the serial, at x 280, both on y 170.
        return (MyTextField) at(90 + 190 * i, 170);
    }

    private void click(Actor actor) {
        screen.render(0);
        // The actor's centre goes to stage, then to screen coordinates, because touchDown and
        // touchUp take screen pixels with y pointing down.
        Vector2 p = screen.stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        screen.stage.touchDown((int) p.x, (int) p.y, 0, 0);
        // A down and an up at the same point make a ClickListener fire clicked.
        screen.stage.touchUp((int) p.x, (int) p.y, 0, 0);
    }

    private void click(String buttonText) {
        // findActor matches by name, and MyButton takes its text as its name, so a key or button
        // is found by its label.
        click(screen.stage.getRoot().findActor(buttonText));
    }

    private String notice() {
        // Returns null while the notice is off the stage, or else its text; the concatenation
        // turns the label's StringBuilder into a String.
        return screen.dialogThongBao.getStage() == null ? null : "" + screen.dialogThongBao.lblThongBao.getText();
    }

    private ServerSocket gameServer() throws IOException {
        // Port 0 picks a free port and backlog 1 holds one waiting connection; the properties
        // point NetworkUtil at it for this JVM.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("game.host", server.getInetAddress().getHostAddress());
        System.setProperty("game.port", "" + server.getLocalPort());
        return server;
    }

    @Test
    public void startShowsTheTab() {
        for (int i = 0; i < 4; i++) {
            assertNotNull(carrier(i));
        }
        assertNotNull(field(1));
        // The rows share one grandparent whose child count must equal the number of rate rows in
        // baseinfo.json.
        assertEquals(BaseInfo.gI().list_tygia.size(), row(0).getParent().getParent().getChildren().size);
        assertEquals("10.000 VNĐ", "" + ((Label) row(0)).getText());
    }

    @Test
    public void formatMoney() {
        assertEquals("1.234.567", BaseInfo.formatMoney(1234567));
    }

    @Test
    public void clickedCarrierAloneIsSelected() {
        MyButton[] carriers = {carrier(0), carrier(1), carrier(2), carrier(3)};
        click(carriers[2]);
        click(carriers[3]);
        // render(1) advances actions by a whole second, so any fade the tab starts on the carriers
        // has ended before alpha is read.
        screen.render(1);
        for (int i = 0; i < 4; i++) {
            // Only the last clicked carrier is disabled and fully opaque; the rest are enabled at
            // alpha 0.55.
            assertEquals(i == 3, carriers[i].isDisabled());
            assertEquals(i == 3 ? 1 : 0.55f, carriers[i].getColor().a, 0.001f);
        }
    }

    @Test
    public void clickedRowAloneTurnsYellow() {
        click(row(0));
        click(row(1));
        assertEquals(Color.WHITE, row(0).getColor());
        assertEquals(Color.YELLOW, row(1).getColor());
    }

    @Test
    public void napTheSendsMessage108() throws Exception {
        try (ServerSocket server = gameServer()) {
            click(carrier(2));
            // Carrier 2 is expected to go out as card type 1, and row 1 as the second rate's
            // menhgia.
            click(row(1));
            field(0).setText("129");
            field(1).setText("45");
            click("Nạp Thẻ");
            // The send happens inside the click, and the connection waits in the backlog, so the
            // message is already buffered when accept returns.
            DataInputStream in = new DataInputStream(server.accept().getInputStream());
            assertEquals(108, in.readByte());
            // Java evaluates arguments left to right: readInt consumes the length first, then
            // available counts the bytes left, which must equal it.
            assertEquals(in.readInt(), in.available());
            // The payload order is nick as UTF, card type as short, code and serial as UTF, and
            // face value as int.
            assertEquals(BaseInfo.gI().mainInfo.nick, in.readUTF());
            assertEquals(1, in.readShort());
            assertEquals("129", in.readUTF());
            assertEquals("45", in.readUTF());
            assertEquals(BaseInfo.gI().list_tygia.get(1).menhgia, in.readInt());
            // A successful send clears both fields.
            assertEquals("", field(0).getText() + field(1).getText());
            assertEquals("Hệ thống đang xử lý!", notice());
        }
    }

    @Test
    public void napTheWithoutCarrierOrFaceValueSendsNothing() throws Exception {
        try (ServerSocket server = gameServer()) {
            click("Nạp Thẻ");
            assertEquals("Loại thẻ không hợp lệ!", notice());
            click("Đóng");
            click(carrier(0));
            click("Nạp Thẻ");
            assertEquals("Bạn phải click chọn mệnh giá tương ứng", notice());
            // If nothing connects within 300 ms, accept throws, showing that neither click sent a
            // message.
            server.setSoTimeout(300);
            assertThrows(SocketTimeoutException.class, server::accept);
        }
    }

    @Test
    public void failedSendKeepsTheCardAndSaysSo() throws Exception {
        // Closing the server at once leaves the properties pointing at a port with no listener, so
        // sendMessage cannot connect.
        gameServer().close();
        click(carrier(0));
        click(row(0));
        field(0).setText("129");
        click("Nạp Thẻ");
        assertEquals("129", field(0).getText());
        assertEquals("Lỗi gửi lệnh nạp thẻ!", notice());
    }

    @Test
    public void noticeClosesWithItsButton() {
        boolean[] dismissed = {false};
        // The lambda is the ChildScrListener; the flag shows it ran when the notice closed.
        screen.dialogThongBao.onShow("Thông báo", () -> dismissed[0] = true);
        click("Đóng");
        assertNull(notice());
        assertTrue(dismissed[0]);
    }

    @Test
    public void keyboardTypesTheCodeThenTheSerial() {
        MyTextField code = field(0), serial = field(1);
        click(code);
        // Focusing a field shows the keyboard and lifts the form's group above its resting y of
        // 155.
        assertTrue(code.getParent().getY() > 155);
        // 1, 2 and 3 type 123, Xóa deletes the 3, and 9 gives 129.
        for (String key : new String[]{"1", "2", "3", "Xóa", "9"}) {
            click(key);
        }
        assertEquals("129", code.getText());
        // The action key is the keyboard's last child because it was added last.
        MyButton action = (MyButton) screen.keyboard.getChildren().peek();
        // From the code field the action key reads Next and moves on; from the serial it reads
        // Xong and closes.
        assertEquals("Next", "" + action.label.getText());
        click(action);
        click("4");
        assertEquals("4", serial.getText());
        click(serial);
        assertEquals("Xong", "" + action.label.getText());
        click(action);
        assertNull(screen.keyboard.getStage());
        // Closing restores the group's saved y of 155.
        assertEquals(155, code.getParent().getY(), 0);
    }

    @Test
    public void deleteOnAnEmptyField() {
        MyTextField serial = field(1);
        click(serial);
        click("Xóa");
        assertEquals("", serial.getText());
    }

    private TextureRegion fetch(int port) throws Exception {
        TextureRegionDrawable drawable = new TextureRegionDrawable(ResourceManager.shared().white);
        new HttpImageNew().requestGift("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/a.png", drawable);
        // The fetch completes asynchronously, and the 2-second sleep gives it time to finish
        // before the region is read.
        Thread.sleep(2000);
        return drawable.getRegion();
    }

    @Test
    public void fetchedPictureReplacesTheRegion() throws Exception {
        byte[] png = Files.readAllBytes(Path.of("stubs/pusoy_mega1.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        // The picture is 90 pixels wide, so a region width of 90 shows the region now comes from
        // the fetched picture.
        assertEquals(90, fetch(server.getAddress().getPort()).getRegionWidth());
        server.stop(0);
    }

    @Test
    public void failedFetchLeavesTheRegion() throws Exception {
        // A port opened and then closed has no listener, so the fetch fails and the drawable keeps
        // the white region.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertSame(ResourceManager.shared().white, fetch(closed.getLocalPort()));
    }
}
