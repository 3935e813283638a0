/*
 * Builds a libGDX tab for topping up an account with a prepaid card: a row of four carrier
 * buttons, two text fields for card code and serial, a submit button and a scrollable list of
 * denomination rows. Clicking a carrier button stores its type code in typeCard and highlights it
 * through checkButtonClick. Clicking a denomination row stores its value in menhgia and turns that
 * row yellow. onShow fills the list from BaseInfo's rate list and relies on the constructor having
 * built bg_napthe. Submitting checks both choices, then sends a command-108 Message through
 * NetworkUtil and reports the outcome in a dialog.
 */
package com.sytalix.vn.dialog.naptien.tab;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.sytalix.vn.actor.MyButton;
import com.sytalix.vn.actor.MyTextField;
import com.sytalix.vn.base.BaseInfo;
import com.sytalix.vn.base.HttpImageNew;
import com.sytalix.vn.controller.ChildScrListener;
import com.sytalix.vn.controller.ResourceManager;
import com.sytalix.vn.dialog.naptien.GroupNapTien2;
import com.sytalix.vn.network.Message;
import com.sytalix.vn.network.NetworkUtil;
import com.sytalix.vn.object.TyGia;
import com.sytalix.vn.screens.MainScreen;

import java.util.ArrayList;

public class TabNapThe extends Group {
    private MyButton btn_viettel, btn_mobifone, btn_vinaphone, btn_megacard, btn_napthe;
    private Image bg_napthe;
    private MyTextField txtMaThe, txtSeri;
    /**
     * Every row built by onShow, so a click can reset all of them before highlighting one.
     */
    private ArrayList<ChonMenhGia> chonMenhGiaArrayList;
    /**
     * Holds only the four carrier buttons, not the submit button, so checkButtonClick never fades
     * the submit button.
     */
    private ArrayList<MyButton> listButton;
    /**
     * Carrier code sent to the server; -1 means none chosen yet, and the buttons set 2, 0, 1 or 5.
     */
    private int typeCard;
    /**
     * Chosen denomination copied from a clicked row; 0 means none chosen, which requestNapTien
     * rejects.
     */
    private int menhgia;

    private ScrollPane scrollPane;
    private Table table;
    private Label lbl_note;
    private HttpImageNew httpImageNew;

    /**
     * The init order matters: initTextBox positions btn_napthe, so initButton must run first, and
     * initScroll creates bg_napthe, which ChonMenhGia rows read for their widths.
     */
    public TabNapThe(final GroupNapTien2 groupNapTien) {
        typeCard = -1;
        menhgia = 0;
        chonMenhGiaArrayList = new ArrayList<>();
        setSize(600, 350);
        httpImageNew = new HttpImageNew();
        initButton(groupNapTien);
        initTextBox(groupNapTien);
        initScroll();
    }

    private void initButton(final GroupNapTien2 groupNapTien) {
        listButton = new ArrayList<>();
        // Each carrier button runs checkButtonClick for the highlight, then stores its own code in
        // typeCard.
        btn_viettel = new MyButton("btn_demo1") {
            @Override
            public void processClicked() {
                checkButtonClick(this);
                typeCard = 2;
            }
        };
        btn_viettel.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));
        // Each carrier gets two remote images, one for its normal image and one for its disabled
        // image; checkButtonClick puts the chosen button in the disabled state.
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_viettel1.png", btn_viettel.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_viettel2.png", btn_viettel.getImageDisable());
        btn_viettel.setSize(90, 55);
        btn_mobifone = new MyButton("btn_demo1") {
            @Override
            public void processClicked() {
                checkButtonClick(this);
                typeCard = 0;
            }
        };
        btn_mobifone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_mobi1.png", btn_mobifone.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_mobi2.png", btn_mobifone.getImageDisable());
        btn_mobifone.setSize(90, 55);
        btn_vinaphone = new MyButton("btn_demo1") {
            @Override
            public void processClicked() {
                checkButtonClick(this);
                typeCard = 1;
            }
        };
        btn_vinaphone.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_vinaphone1.png", btn_vinaphone.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_vinaphone2.png", btn_vinaphone.getImageDisable());
        btn_vinaphone.setSize(90, 55);
        btn_megacard = new MyButton("btn_demo1") {
            @Override
            public void processClicked() {
                checkButtonClick(this);
                typeCard = 5;
            }
        };
        btn_megacard.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasTuanTu.findRegion("btn_demo1")));
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_mega1.png", btn_megacard.getImage());
        httpImageNew.requestGift("http://upload.cardgame.example/pusoy_mega2.png", btn_megacard.getImageDisable());
        btn_megacard.setSize(90, 55);
        btn_napthe = new MyButton("Nạp Thẻ", ResourceManager.shared().atlasTuanTu.findRegion("btn_nt"), ResourceManager.shared().fonttahoma16, Color.BLACK) {
            @Override
            public void processClicked() {
                requestNapTien(groupNapTien.mainGame.mainScreen);
            }
        };
        // Stage add order differs from listButton order; listButton order only sets the loop order
        // in checkButtonClick.
        addActor(btn_mobifone);
        addActor(btn_viettel);
        addActor(btn_napthe);
        addActor(btn_vinaphone);
        addActor(btn_megacard);
        listButton.add(btn_viettel);
        listButton.add(btn_mobifone);
        listButton.add(btn_vinaphone);
        listButton.add(btn_megacard);
        // Buttons sit in one row 20 px apart: with width 90, x runs 20, 130, 240, 350, since
        // getX(Align.right) is x plus width, e.g. 20 + 90 + 20 = 130.
        btn_viettel.setPosition(20, 220);
        btn_mobifone.setPosition(btn_viettel.getX(Align.right) + 20, btn_viettel.getY());
        btn_vinaphone.setPosition(btn_mobifone.getX(Align.right) + 20, btn_viettel.getY());
        btn_megacard.setPosition(btn_vinaphone.getX(Align.right) + 20, btn_viettel.getY());
    }

    private void initTextBox(final GroupNapTien2 groupNapTien) {
        final Group groupBox = new Group();
        final ArrayList<MyTextField> arrayTextBox = new ArrayList<MyTextField>();
        // Both fields share arrayTextBox, which is also handed to the keyboard, so the keyboard
        // sees both fields in index order.
        txtMaThe = new MyTextField("", ResourceManager.shared().txtStyleDialogNapThe, arrayTextBox);
        // The code field is widened by 35 px, and the serial field copies that size below so both
        // match.
        txtMaThe.setSize(txtMaThe.getWidth() + 35, txtMaThe.getHeight());
        txtMaThe.setMessageText("Mã Thẻ");
        txtMaThe.getStyle().fontColor = Color.YELLOW;
        txtMaThe.getStyle().messageFontColor = Color.YELLOW;
        txtMaThe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Opening the keyboard takes three calls in order: add it, bind this field with
                // its hint, then show it over groupBox; the serial field repeats this with a
                // different button label and flag.
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtMaThe, true, "Mã Thẻ");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Next", false, groupBox, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, arrayTextBox);
            }
        });
        txtSeri = new MyTextField("", ResourceManager.shared().txtStyleDialogNapThe, arrayTextBox);
        txtSeri.setSize(txtMaThe.getWidth(), txtMaThe.getHeight());
        txtSeri.setMessageText("Seri");
        txtSeri.getStyle().fontColor = Color.BLACK;
        txtSeri.getStyle().messageFontColor = Color.BLACK;
        txtSeri.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                groupNapTien.mainGame.mainScreen.keyboard.onAddKeyBoard();
                groupNapTien.mainGame.mainScreen.keyboard.onSetTextField(txtSeri, true, "Seri");
                groupNapTien.mainGame.mainScreen.keyboard.onShow("Xong", true, groupBox, true, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                }, arrayTextBox);
            }
        });
        arrayTextBox.add(txtMaThe);
        arrayTextBox.add(txtSeri);
        // Each index matches the field's position in arrayTextBox, which is filled in the same
        // order just above.
        txtMaThe.index = 0;
        txtSeri.index = 1;
        groupBox.addActor(txtMaThe);
        groupBox.addActor(txtSeri);
        addActor(groupBox);
        // The serial field sits 2 px right of the code field, in groupBox coordinates.
        txtSeri.setX(txtMaThe.getX(Align.right) + 2);
        groupBox.setPosition(0, 155);
        // The submit button follows groupBox: x 375, y 155 - 5 = 150.
        btn_napthe.setPosition(groupBox.getX() + 375, groupBox.getY() - 5);
    }

    private void initScroll() {
        bg_napthe = new Image(ResourceManager.shared().atlasTuanTu.findRegion("bg_napthe"));
        table = new Table();
        scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
        scrollPane.setScrollingDisabled(true, false);
        // The pane is as wide as the background image, 100 px tall, and starts 5 px above the
        // image's bottom edge.
        scrollPane.setSize(bg_napthe.getWidth(), 100);
        scrollPane.debug();
        addActor(bg_napthe);
        addActor(scrollPane);
        bg_napthe.setPosition(20, -10);
        scrollPane.setPosition(bg_napthe.getX(), bg_napthe.getY() + 5);
        // This call overrides the earlier one, leaving both axes scrollable.
        scrollPane.setScrollingDisabled(false, false);
        lbl_note = new Label("Vui lòng click chọn vào mệnh giá thẻ nạp tương ứng ", ResourceManager.shared().lblFontNew16);
        lbl_note.setColor(Color.YELLOW);
        addActor(lbl_note);
        lbl_note.setPosition(0, 130);
    }

    public void onShow() {
        // Rows are rebuilt on every call; menhgia is not reset here, so a denomination picked
        // during an earlier showing still passes the check on submit.
        table.clear();
        ArrayList<TyGia> listTG = BaseInfo.gI().list_tygia;
        int size = listTG.size();
        for (int i = 0; i < size; i++) {
            final ChonMenhGia chonMenhGia = new ChonMenhGia(listTG.get(i));
            table.add(chonMenhGia).row();
            System.out.println("i = " + i);
            chonMenhGiaArrayList.add(chonMenhGia);
            // The handler stores the row's value, turns every row white and then this one yellow;
            // doing the reset first keeps the clicked row highlighted.
            chonMenhGia.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    menhgia = chonMenhGia.getMenhgia();
                    for (int j = 0; j < chonMenhGiaArrayList.size(); j++) {
                        chonMenhGiaArrayList.get(j).setDisable(false);
                    }
                    chonMenhGia.setDisable(true);
                }
            });
        }
    }

    private void requestNapTien(MainScreen mainScreen) {
        // Carrier is checked before denomination, so only one dialog appears; the code and serial
        // text are not checked and are sent as typed, even if empty.
        if (typeCard < 0) {
            mainScreen.dialogThongBao.onShow("Loại thẻ không hợp lệ!", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            });
        } else if (menhgia < 1) {
            mainScreen.dialogThongBao.onShow("Bạn phải click chọn mệnh giá tương ứng", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            });
        } else {
            // The dialog text depends on whether the message was written and handed to NetworkUtil
            // without an exception, not on any server reply.
            boolean sent = doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, typeCard, txtMaThe.getText(), txtSeri.getText());
            mainScreen.dialogThongBao.onShow(sent ? "Hệ thống đang xử lý!" : "Lỗi gửi lệnh nạp thẻ!", new ChildScrListener() {
                @Override
                public void onChildScrDismiss() {
                }
            });
        }
    }

    private boolean doRequestChargeMoneySimCard(String userName, int type, String cardCode, String serial) {
        // Payload order is nick (UTF), carrier code (short), card code (UTF), serial (UTF), then
        // the menhgia field (int), so any reader must take them in this order.
        Message m = new Message((byte) 108);
        try {
            m.writer().writeUTF(userName);
            m.writer().writeShort(type);
            m.writer().writeUTF(cardCode);
            m.writer().writeUTF(serial);
            m.writer().writeInt(menhgia);
            NetworkUtil.GI().sendMessage(m);
        } catch (Exception e) {
            System.out.println("Lỗi gửi lệnh nạp thẻ");
            return false;
        }
        // typeCard and menhgia are kept, so a second submit reuses the last carrier and denomination.
        txtMaThe.setText("");
        txtSeri.setText("");
        return true;
    }


    /**
     * The clicked button goes to the disabled state and fades to full alpha over 0.5 s; every
     * other carrier button is re-enabled and fades to 0.55, so exactly one appears selected.
     */
    private void checkButtonClick(MyButton clickedButton) {
        for (int i = 0; i < listButton.size(); i++) {
            if (listButton.get(i).equals(clickedButton)) {
                listButton.get(i).setDisabled(true, false);
                listButton.get(i).addAction(Actions.alpha(1, 0.5f));
            } else {
                listButton.get(i).setDisabled(false, true);
                listButton.get(i).addAction(Actions.alpha(0.55f, 0.5f));
            }
        }
    }

    /**
     * One clickable list row showing a denomination, its coin amount and its bonus amount, all
     * formatted with BaseInfo.formatMoney. As an inner class it reads the outer bg_napthe for its
     * width.
     */
    class ChonMenhGia extends Group {
        private Label lblMenhGia, lblXu, lblKhuyenMai;
        private int menhgia = 0;

        public ChonMenhGia(TyGia tyGia) {

            this.menhgia = tyGia.menhgia;

            lblMenhGia = new Label(BaseInfo.formatMoney(tyGia.menhgia) + " VNĐ", ResourceManager.shared().lblFontNew18);
            lblXu = new Label(BaseInfo.formatMoney(tyGia.xu) + "  Xu", ResourceManager.shared().lblFontNew18);
            lblKhuyenMai = new Label(BaseInfo.formatMoney(tyGia.khuyenmai) + "  Xu", ResourceManager.shared().lblFontNew18);

            // Each label takes a third of the background width minus 10, with 10 px gaps: for a
            // 540 px background, widths are 170 and x positions 0, 180 and 360.
            lblMenhGia.setWidth(bg_napthe.getWidth() / 3 - 10);
            lblXu.setWidth(lblMenhGia.getWidth());
            lblKhuyenMai.setWidth(lblMenhGia.getWidth());

            lblMenhGia.setAlignment(Align.center);
            lblXu.setAlignment(Align.center);
            lblKhuyenMai.setAlignment(Align.center);
            lblXu.setX(lblMenhGia.getX(Align.right) + 10);
            lblKhuyenMai.setX(lblXu.getX(Align.right) + 10);

            addActor(lblMenhGia);
            addActor(lblXu);
            addActor(lblKhuyenMai);

            // The row's own size gives the Table a 33 px tall, background-wide cell to lay out.
            setSize(bg_napthe.getWidth(), 33);

        }

        /**
         * True paints all three labels yellow to mark the chosen row; false restores white. It
         * does not block clicks.
         */
        public void setDisable(boolean disable) {
            if (disable) {
                lblMenhGia.setColor(Color.YELLOW);
                lblKhuyenMai.setColor(Color.YELLOW);
                lblXu.setColor(Color.YELLOW);
            } else {
                lblMenhGia.setColor(Color.WHITE);
                lblKhuyenMai.setColor(Color.WHITE);
                lblXu.setColor(Color.WHITE);
            }
        }

        public int getMenhgia() {
            return menhgia;
        }
    }

}
