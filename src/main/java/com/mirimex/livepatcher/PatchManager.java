package com.mirimex.livepatcher;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PatchManager {
    private RandomAccessFile raf;
    private int[] values;
    private byte[] readBuffer = new byte[9];

    PatchManager(RandomAccessFile r) {
        raf = r;
    }
    // Maps a spinner position to a weapon id, or a weapon id back to its position when toIndex is true.
    private int mapWeaponValue(String weaponType, boolean toIndex, int selectedPosition) {
        int[] gunItems = {0, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17, 18, 19, 21, 25, 26, 27, 28, 29, 31};
        int[] subGunItems = {1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 18, 26, 27, 28, 29, 31};
        int[] anyWlItems = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 25, 26, 27, 28, 29, 30, 31};
        int[] bombItems = {2, 20, 23, 12, 24, 30, 32};
        int[] fbombItems = {0, 2, 20, 23, 12, 24, 30, 32};
        int[] rbombItems = {12, 2, 20, 23, 24, 30, 32};
        int[] sbombItems = {24, 2, 20, 23, 12, 30, 32};
        switch (weaponType) {
            case "gun1":
                return toIndex ? getIndex(gunItems, selectedPosition) : gunItems[selectedPosition];
            case "gun2":
                return toIndex ? getIndex(gunItems, selectedPosition) : gunItems[selectedPosition];
            case "sgun":
                return toIndex ? getIndex(subGunItems, selectedPosition) : subGunItems[selectedPosition];
            case "anywl":
                return toIndex ? getIndex(anyWlItems, selectedPosition) : anyWlItems[selectedPosition];
            case "bomb":
                return toIndex ? getIndex(bombItems, selectedPosition) : bombItems[selectedPosition];
            case "fbomb":
                return toIndex ? getIndex(fbombItems, selectedPosition) : fbombItems[selectedPosition];
            case "rbomb":
                return toIndex ? getIndex(rbombItems, selectedPosition) : rbombItems[selectedPosition];
            case "sbomb":
                return toIndex ? getIndex(sbombItems, selectedPosition) : sbombItems[selectedPosition];
        }
        return 0;
    }
    private int[] bytesToInts(byte[] b) {
        int[] result = new int[b.length];
        for (int i = 0; i < b.length; i++) {
            result[i] = b[i] & 0xff;
        }
        return result;
    }
    private int getIndex(int[] arr, int value) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == value) return i;
        }
        return -1;
    }
    private byte[] intsToBytes(int[] i) {
        byte[] result = new byte[i.length];
        for (int x = 0; x < i.length; x++) {
            result[x] = (byte) (i[x] & 0xFF);
        }
        return result;
    }
    private byte[] stringToBytes(String s) {
        byte[] result = new byte[s.length()];
        for (int x = 0; x < s.length(); x++){
            result[x] = (byte)s.charAt(x);
        }
        return result;
    }
    public void AMS(boolean isChecked) {
        try {
            raf.seek(0x3D31EE);
            raf.write(isChecked ? intsToBytes(new int[]{3, 34}) : intsToBytes(new int[]{2, 34}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Agrav(boolean isChecked) {
        try {
            raf.seek(0x3EC6F0);
            raf.write(isChecked ? intsToBytes(new int[]{0, 32}) : intsToBytes(new int[]{24, 70}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void AllBRocket(int selectedPos) {
        try {
            raf.seek(0x482702);
            raf.write(intsToBytes(new int[]{mapWeaponValue("rbomb", false, selectedPos), 33}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void AllBSaw(int selectedPos) {
        try {
            raf.seek(0x483012);
            raf.write(intsToBytes(new int[]{mapWeaponValue("sbomb", false, selectedPos), 33}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void AnyWlobby(int selectedItemPosition) {
        try {
            if (mapWeaponValue("anywl", false, selectedItemPosition) == 0) {
                raf.seek(0x511D7E);
                raf.write(intsToBytes(new int[]{10, 153}));
                raf.seek(0x50CA62);
                raf.write(intsToBytes(new int[]{25, 70}));
            } else {
                raf.seek(0x511D7E);
                raf.write(intsToBytes(new int[]{mapWeaponValue("anywl", false, selectedItemPosition), 33}));
                raf.seek(0x50CA62);
                raf.write(intsToBytes(new int[]{mapWeaponValue("anywl", false, selectedItemPosition), 33}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Anydual(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x5090B6);
                raf.write(intsToBytes(new int[]{1, 32}));
                raf.seek(0x5090D6);
                raf.write(intsToBytes(new int[]{1, 32}));
            } else {
                raf.seek(0x5090B6);
                raf.write(intsToBytes(new int[]{24, 70}));
                raf.seek(0x5090D6);
                raf.write(intsToBytes(new int[]{24, 70}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void AttPA(boolean isChecked) {
        try {
            raf.seek(0x43FBF6);
            raf.write(isChecked ? intsToBytes(new int[]{0xC0, 0x46, 0xC0, 0x46}) : intsToBytes(new int[]{0x00, 0xF0, 0xD5, 0x80}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Aweplaser(boolean isChecked) {
        try {
            raf.seek(0x50D1DE);
            raf.write(isChecked ? intsToBytes(new int[]{1, 32}) : intsToBytes(new int[]{24, 70}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Bomb(int selectedPos) {
        try {
            raf.seek(0x4CE06C);
            raf.write(intsToBytes(new int[]{mapWeaponValue("bomb", false, selectedPos), 33}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Bomb2(int selectedPos) {
        try {
            raf.seek(0x4CE0EC);
            if (mapWeaponValue("fbomb", false, selectedPos) == 0) {
                raf.write(intsToBytes(new int[]{25, 70}));
            } else {
                raf.write(intsToBytes(new int[]{mapWeaponValue("fbomb", false, selectedPos), 33}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Bulspeed(boolean isChecked) {
        try {
            raf.seek(0x50909C);
            raf.write(isChecked ? intsToBytes(new int[]{79, 246, 255, 112, 112, 71}) : intsToBytes(new int[]{130, 176, 1, 144, 1, 155}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Cic(boolean isChecked) {
        try {
            raf.seek(0x52AF14);
            raf.write(isChecked ? intsToBytes(new int[]{100, 32, 10, 33, 64, 67, 72, 67}) : intsToBytes(new int[]{3, 70, 3, 147, 3, 155, 24, 70}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Close() {
        try {
            if (raf != null) raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void CustomI(int selectedIconPos,MiriMexActivity activity) {
                activity.setInt("custom_icon",selectedIconPos);
    }
    public void CustomV(int selectedValuePos, MiriMexActivity activity) {
                activity.setInt("custom_server",selectedValuePos);
        MiriMexActivity.custom_server=selectedValuePos;
    }
    public void Dspray(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x4AB100);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x4A6286);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x3E4ED2);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x3E4EE6);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x3687F2);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x3DDCA0);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x48A384);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x3E24E8);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                UAmmo(true);
                NoRel(true);
            } else {
                raf.seek(0x4AB100);
                raf.write(intsToBytes(new int[]{0x69, 0xDD}));
                raf.seek(0x4A6286);
                raf.write(intsToBytes(new int[]{0x5E, 0xDD}));
                raf.seek(0x3E4ED2);
                raf.write(intsToBytes(new int[]{0x7B, 0xDD}));
                raf.seek(0x3E4EE6);
                raf.write(intsToBytes(new int[]{0x71, 0xDB}));
                raf.seek(0x3687F2);
                raf.write(intsToBytes(new int[]{0x5E, 0xDD}));
                raf.seek(0x3DDCA0);
                raf.write(intsToBytes(new int[]{0x71, 0xDD}));
                raf.seek(0x48A384);
                raf.write(intsToBytes(new int[]{0x69, 0xDD}));
                raf.seek(0x3E24E8);
                raf.write(intsToBytes(new int[]{0x69, 0xDD}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void ELP(boolean isChecked) {
        try {
            raf.seek(0x485010);
            raf.write(isChecked ? intsToBytes(new int[]{0x03, 0xE0}) : intsToBytes(new int[]{0x03, 0xDD}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void EndlS(boolean isChecked) {
        try {
            raf.seek(0x4A3B1A);
            raf.write(isChecked ? intsToBytes(new int[]{0xC0, 0x46, 0xC0, 0x46}) : intsToBytes(new int[]{0x77, 0xEE, 0x27, 0x7A}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void FBomb(int selectedPos) {
        try {
            raf.seek(0x482272);
            if (mapWeaponValue("fbomb", false, selectedPos) == 0) {
                raf.write(intsToBytes(new int[]{32, 153}));
            } else {
                raf.write(intsToBytes(new int[]{mapWeaponValue("fbomb", false, selectedPos), 33}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Gun1(int selectedPos) {
        try {
            raf.seek(0x50CBB2);
            if (mapWeaponValue("gun1", false, selectedPos) == 0) {
                raf.write(intsToBytes(new int[]{25, 70}));
            } else {
                raf.write(intsToBytes(new int[]{mapWeaponValue("gun1", false, selectedPos), 33}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Gun2(int selectedPos) {
        try {
            raf.seek(0x4CDFD8);
            if (mapWeaponValue("gun2", false, selectedPos) == 0) {
                raf.write(intsToBytes(new int[]{25, 70}));
            } else {
                raf.write(intsToBytes(new int[]{mapWeaponValue("gun2", false, selectedPos), 33}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void HideFP(boolean isChecked) {
        try {
            raf.seek(0x48502E);
            raf.write(isChecked ? intsToBytes(new int[]{0xC0, 0x46, 0xC0, 0x46}) : intsToBytes(new int[]{0x77, 0xEE, 0x27, 0x7A}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void HideW(boolean isChecked) {
        try {
            raf.seek(0x418B38);
            raf.write(isChecked ? intsToBytes(new int[]{0x70, 0x47}) : intsToBytes(new int[]{0x10, 0xB5}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void InsWepS(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x51070C);
                raf.write(intsToBytes(new int[]{0x4F, 0xF0, 0x00, 0x05, 0x07, 0xEE, 0x90, 0x5A}));
                raf.seek(0x41A652);
                raf.write(intsToBytes(new int[]{1, 32}));
            } else {
                raf.seek(0x51070C);
                raf.write(intsToBytes(new int[]{0xDD, 0xED, 0x01, 0x7A, 0x77, 0xEE, 0x27, 0x7A}));
                raf.seek(0x41A652);
                raf.write(intsToBytes(new int[]{24, 70}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void IosSym(boolean isChecked) {
        try {
            raf.seek(0x5352F8);
            raf.write(isChecked ? intsToBytes(new int[]{0x00, 0x23}) : intsToBytes(new int[]{0x01, 0x23}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void MagicMP(boolean isChecked) {
        try {
            raf.seek(0x3B4596);
            raf.write(isChecked ? intsToBytes(new int[]{0xF8}) : intsToBytes(new int[]{0xF6}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void MbombT(boolean isChecked) {
        try {
            raf.seek(0x3B46CA);
            raf.write(isChecked ? intsToBytes(new int[]{0xC0, 0x46}) : intsToBytes(new int[]{0x01, 0xDD}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Ndualt(boolean isChecked) {
        try {
            raf.seek(0x4CAA46);
            raf.write(isChecked ? intsToBytes(new int[]{0x13, 0xE0}) : intsToBytes(new int[]{0x13, 0xD0}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void NoRel(boolean isChecked) {
        try {
            raf.seek(0x508D78);
            raf.write(isChecked ? intsToBytes(new int[]{0, 32}) : intsToBytes(new int[]{24, 70}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Nokillbomb(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x37B288);
                raf.write(intsToBytes(new int[]{0x70, 0x47}));
                raf.seek(0x3AFEC0);
                raf.write(intsToBytes(new int[]{0x70, 0x47}));
                raf.seek(0x4471BC);
                raf.write(intsToBytes(new int[]{0x70, 0x47}));
            } else {
                raf.seek(0x37B288);
                raf.write(intsToBytes(new int[]{0x70, 0xB5}));
                raf.seek(0x3AFEC0);
                raf.write(intsToBytes(new int[]{0x30, 0xB5}));
                raf.seek(0x4471BC);
                raf.write(intsToBytes(new int[]{0x30, 0xB5}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Nokillgun(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x43027C);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
                raf.seek(0x4302A0);
                raf.write(intsToBytes(new int[]{0xC0, 0x46}));
            } else {
                raf.seek(0x43027C);
                raf.write(intsToBytes(new int[]{0xD3, 0x1A}));
                raf.seek(0x4302A0);
                raf.write(intsToBytes(new int[]{0xD3, 0x1A}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void OneDead(int selectedPos,TextView textView) {
        try {
            raf.seek(0x509086);
            if (selectedPos == 0) {
                textView.setText("Default Bullets");
                raf.write(intsToBytes(new int[]{24, 70}));
            } else {
                textView.setText(selectedPos + " Bullets");
                raf.write(intsToBytes(new int[]{selectedPos, 32}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void QPServer(boolean isChecked) {
                MiriMexActivity.setBool("isqpm",isChecked);
        MiriMexActivity.isQPM=isChecked;
    }
    public void Qrespt(boolean isChecked) {
        try {
            raf.seek(0x4CE306);
            raf.write(isChecked ? intsToBytes(new int[]{1, 32, 216, 97}) : intsToBytes(new int[]{219, 105, 24, 70}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void RAMS(CheckBox AMS) {
        read(0x3D31EE);
        AMS.setChecked(values[0] == 3);
    }
    public void RAgrav(CheckBox Agrav) {
        read(0x3EC6F0);
        Agrav.setChecked(values[0] == 0 && values[1] == 32);
    }
    public void RAllBRocket(Spinner AllBRocket) {
        read(0x482702);
        AllBRocket.setSelection(mapWeaponValue("rbomb", true, values[0]));
    }
    public void RAllBSaw(Spinner AllBSaw) {
        read(0x483012);
        AllBSaw.setSelection(mapWeaponValue("sbomb", true, values[0]));
    }
    public void RAnyWlobby(Spinner AnyWlobby) {
        read(0x50CA62);
        if (values[1] == 33) AnyWlobby.setSelection(mapWeaponValue("anywl", true, values[0]));
    }
    public void RAnydual(CheckBox Anydual) {
        read(0x5090B6);
        Anydual.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RAttPA(CheckBox AttPA) {
        read(0x43FBF6);
        AttPA.setChecked(values[1] == 0x46);
    }
    public void RAweplaser(CheckBox Aweplaser) {
        read(0x50D1DE);
        Aweplaser.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RBomb(Spinner Bomb) {
        read(0x4CE06C);
        Bomb.setSelection(mapWeaponValue("bomb", true, values[0]));
    }
    public void RBomb2(Spinner Bomb2) {
        read(0x4CE0EC);
        if (values[1] == 33) Bomb2.setSelection(mapWeaponValue("fbomb", true, values[0]));
    }
    public void RBulspeed(CheckBox Bulspeed) {
        read(0x50909C);
        Bulspeed.setChecked(values[0] == 79 && values[1] == 0xF6);
    }
    public void RCic(CheckBox Cic) {
        read(0x52AF14);
        Cic.setChecked(values[0] == 100 && values[1] == 32);
    }
    public void RCustomI(Spinner CustomI,MiriMexActivity activity) {
        CustomI.setSelection(activity.getInt("custom_icon"));
    }
    public void RCustomV(Spinner CustomV,MiriMexActivity activity) {
        CustomV.setSelection(activity.getInt("custom_server"));
        MiriMexActivity.custom_server=activity.getInt("custom_server");
    }
    public void RDspray(CheckBox Dspray) {
        read(0x3E24E8);
        Dspray.setChecked(values[0] == 0xC0 && values[1] == 0x46);
    }
    public void RELP(CheckBox ELP) {
        read(0x485010);
        ELP.setChecked(values[1] == 224);
    }
    public void REndlS(CheckBox EndlS) {
        read(0x4A3B1A);
        EndlS.setChecked(values[1] == 0x46);
    }
    public void RFBomb(Spinner FBomb) {
        read(0x482272);
        if (values[1] == 33) FBomb.setSelection(mapWeaponValue("fbomb", true, values[0]));
    }
    public void RGun1(Spinner Gun1) {
        read(0x50CBB2);
        if (values[1] == 33) Gun1.setSelection(mapWeaponValue("gun1", true, values[0]));
    }
    public void RGun2(Spinner Gun2) {
        read(0x4CDFD8);
        if (values[1] == 33) Gun2.setSelection(mapWeaponValue("gun2", true, values[0]));
    }
    public void RHideFP(CheckBox HideFP) {
        read(0x48502E);
        HideFP.setChecked(values[1] == 0x46);
    }
    public void RHideW(CheckBox HideW) {
        read(0x418B38);
        HideW.setChecked(values[0] == 0x70);
    }
    public void RInsWepS(CheckBox InsWepS) {
        read(0x41A652);
        InsWepS.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RIosSym(CheckBox IosSym) {
        read(0x5352F8);
        IosSym.setChecked(values[0] == 0 && values[1] == 35);
    }
    public void RMagicMP(CheckBox MagicMP) {
        read(0x3B4596);
        MagicMP.setChecked(values[0] == 0xF8);
    }
    public void RMbombT(CheckBox MbombT) {
        read(0x3B46CA);
        MbombT.setChecked(values[0] == 0xC0 && values[1] == 0x46);
    }
    public void RNdualt(CheckBox Ndualt) {
        read(0x4CAA46);
        Ndualt.setChecked(values[1] == 224);
    }
    public void RNoRel(CheckBox NoRel) {
        read(0x508D78);
        NoRel.setChecked(values[0] == 0 && values[1] == 32);
    }
    public void RNokillbomb(CheckBox Nokillbomb) {
        read(0x37B288);
        Nokillbomb.setChecked(values[0] == 0x70 && values[1] == 0x47);
    }
    public void RNokillgun(CheckBox Nokillgun) {
        read(0x43027C);
        Nokillgun.setChecked(values[0] == 0xC0 && values[1] == 0x46);
    }
    public void ROneDead(SeekBar oneDead, TextView txt) {
        read(0x509086);
        if (values[1] == 32) {
            oneDead.setProgress(values[0]);
            txt.setText(values[0] + " Bullets");
        }
    }
    public void RQPServer(CheckBox server) {
        server.setChecked(MiriMexActivity.getBool("isqpm"));
        MiriMexActivity.isQPM=MiriMexActivity.getBool("isqpm");
    }
    public void RQrespt(CheckBox Qrespt) {
        read(0x4CE306);
        Qrespt.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RRange(CheckBox Range) {
        read(0x508D00);
        Range.setChecked(values[0] == 0x4C && values[1] == 0xF6);
    }
    public void RSGun(Spinner SGun) {
        read(0x4EA3AC);
        SGun.setSelection(mapWeaponValue("sgun", true, values[0]));
    }
    public void RSPR(SeekBar sbar, TextView spr) {
        read(0x4EA1A4);
        if (values[1] == 34) {
            sbar.setProgress(values[0] - 1);
            spr.setText("x" + values[0]);
        }
    }
    public void RSkills(SeekBar sk, TextView txt) {
        read(0x52AD02);
        if (values[1] == 32) {
            sk.setProgress(values[0] + 1);
            txt.setText(values[0] + " Skills");
        }
    }
    public void RSpeed(CheckBox Speed) {
        read(0x4C76DA);
        Speed.setChecked(values[0] == 0xF1);
    }
    public void RUAmmo(CheckBox UAmmo) {
        read(0x4CA9AC);
        UAmmo.setChecked(values[0] == 2 && values[1] == 32);
    }
    public void RUFly(CheckBox UFly) {
        read(0x4CA030);
        UFly.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RUHealth(CheckBox UHealth) {
        read(0x4CAFD4);
        UHealth.setChecked(values[0] == 0x70 && values[1] == 0x47);
    }
    public void RUPropack(CheckBox UPropack) {
        read(0x53C3B4);
        UPropack.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RUStore(CheckBox UStore) {
        read(0x3C9724);
        UStore.setChecked(values[0] == 1 && values[1] == 32);
    }
    public void RZoom(SeekBar zoom, TextView txt) {
        read(0x508E98);
            switch (values[6]) {
                case 0: zoom.setProgress(6); txt.setText("6x"); break;
                case 0x19: zoom.setProgress(5); txt.setText("5x"); break;
                case 0x33: zoom.setProgress(4); txt.setText("4x"); break;
                case 0x4C: zoom.setProgress(3); txt.setText("3x"); break;
                case 0x66: zoom.setProgress(2); txt.setText("2x"); break;
                case 0x80: zoom.setProgress(1); txt.setText("1x"); break;
                case 0x93: zoom.setProgress(0); break;
                case 0xCC: zoom.setProgress(7); txt.setText("7x"); break;
            }
            if (values[6] == 0x80 && values[7] == 0x60) {
                zoom.setProgress(8);
                txt.setText("8x");
            }
            if (values[6] == 0x66 && values[7] == 0x60) {
                zoom.setProgress(9);
                txt.setText("9x");
            }
            if (values[6] == 0x4C && values[7] == 0x60) {
                zoom.setProgress(10);
                txt.setText("10x");
            }
    }

    public void Range(boolean isChecked) {
        try {
            raf.seek(0x508D00);
            raf.write(isChecked ? intsToBytes(new int[]{0x4C, 0xF6, 0xCD, 0x40, 0xC3, 0xF6, 0xCC, 0x60, 0x70, 0x47}) : intsToBytes(new int[]{0x82, 0xB0, 0x01, 0x90, 0x01, 0x9B, 0xD3, 0xF8, 0xA8, 0x31}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void SGun(int selectedPos) {
        try {
            raf.seek(0x4EA3AC);
            raf.write(intsToBytes(new int[]{mapWeaponValue("sgun", false, selectedPos), 33}));
            raf.seek(0x4EA3D6);
            raf.write(intsToBytes(new int[]{mapWeaponValue("sgun", false, selectedPos), 33}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void SPR(int selectedPos, TextView spr) {
        try {
            raf.seek(0x4EA1A4);
            int spr_pos = selectedPos + 1;
            spr.setText("x" + spr_pos);
            raf.write(intsToBytes(new int[]{spr_pos, 34}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void Skills(int selectedPos, TextView txt) {
        try {
            if (selectedPos == 0) {
                txt.setText("Default Skills");
                raf.seek(0x52AD02);
                raf.write(intsToBytes(new int[]{24, 70}));
                raf.seek(0x52AEE6);
                raf.write(intsToBytes(new int[]{24, 70}));
            } else {
                txt.setText((selectedPos - 1) + " Skills");
                raf.seek(0x52AD02);
                raf.write(intsToBytes(new int[]{selectedPos - 1, 32}));
                raf.seek(0x52AEE6);
                raf.write(intsToBytes(new int[]{selectedPos - 1, 32}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Speed(boolean isChecked) {
        try {
            raf.seek(0x4C76DA);
            raf.write(isChecked ? intsToBytes(new int[]{0xF1}) : intsToBytes(new int[]{0xF7}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void UAmmo(boolean isChecked) {
        try {
            if (isChecked) {
                raf.seek(0x4CA9AC);
                raf.write(intsToBytes(new int[]{0x02, 0x20}));
                raf.seek(0x508B34);
                raf.write(intsToBytes(new int[]{0xFF, 0x20, 0xA3, 0xF8, 0xE8, 0x01, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0xC0, 0x46, 0x01, 0xE0, 0xEF, 0xF3, 0x08, 0xEC, 0x01, 0x20}));
            } else {
                raf.seek(0x4CA9AC);
                raf.write(intsToBytes(new int[]{0x18, 0x46}));
                raf.seek(0x508B34);
                raf.write(intsToBytes(new int[]{0xB3, 0xF8, 0xE8, 0x31, 0x1B, 0xB2, 0x03, 0x93, 0x02, 0xAA, 0x03, 0xAB, 0x10, 0x46, 0x19, 0x46, 0xBC, 0xF6, 0x20, 0xFD, 0x03, 0x46, 0x1B, 0x68, 0x9B, 0xB2, 0x1B, 0xB2, 0x01, 0xE0, 0xEF, 0xF3, 0x08, 0xEC, 0x18, 0x46}));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void UFly(boolean isChecked) {
        try {
            raf.seek(0x4CA030);
            raf.write(isChecked ? intsToBytes(new int[]{0x01, 0x20, 0x70, 0x47}) : intsToBytes(new int[]{0x00, 0xB5, 0x83, 0xB0}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void UHealth(boolean isChecked) {
        try {
            raf.seek(0x4CAFD4);
            raf.write(isChecked ? intsToBytes(new int[]{0x70, 0x47}) : intsToBytes(new int[]{0x10, 0xB5}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void UPropack(boolean isChecked) {
        try {
            raf.seek(0x53C3B4);
            raf.write(isChecked ? intsToBytes(new int[]{0x01, 0x20, 0x70, 0x47}) : intsToBytes(new int[]{0x10, 0xB5, 0x86, 0xB0}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void UStore(boolean isChecked) {
        try {
            raf.seek(0x3C9724);
            raf.write(isChecked ? intsToBytes(new int[]{0x01, 0x20, 0x70, 0x47}) : intsToBytes(new int[]{0x10, 0xB5, 0x86, 0xB0}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void Zoom(int selectedPos, TextView txt) {
        try {
            raf.seek(0x508E98);
            if (selectedPos == 0) {
                txt.setText("Default zoom");
                raf.write(intsToBytes(new int[]{0x82, 0xB0, 0x01, 0x90, 0x01, 0x9B, 0x93, 0xED, 0x52, 0x7A}));
            } else {
                txt.setText(selectedPos + "x");
                switch (selectedPos) {
                    case 1:
                        raf.write(intsToBytes(new int[]{0x40, 0xF2, 0x00, 0x00, 0xC3, 0xF6, 0x80, 0x70, 0x70, 0x47}));
                        break;
                    case 2:
                        raf.write(intsToBytes(new int[]{0x46, 0xF2, 0x66, 0x60, 0xC3, 0xF6, 0x66, 0x70, 0x70, 0x47}));
                        break;
                    case 3:
                        raf.write(intsToBytes(new int[]{0x4C, 0xF6, 0xCD, 0x40, 0xC3, 0xF6, 0x4C, 0x70, 0x70, 0x47}));
                        break;
                    case 4:
                        raf.write(intsToBytes(new int[]{0x43, 0xF2, 0x33, 0x30, 0xC3, 0xF6, 0x33, 0x70, 0x70, 0x47}));
                        break;
                    case 5:
                        raf.write(intsToBytes(new int[]{0x49, 0xF6, 0x9A, 0x10, 0xC3, 0xF6, 0x19, 0x70, 0x70, 0x47}));
                        break;
                    case 6:
                        raf.write(intsToBytes(new int[]{0x40, 0xF2, 0x00, 0x00, 0xC3, 0xF6, 0x00, 0x70, 0x70, 0x47}));
                        break;
                    case 7:
                        raf.write(intsToBytes(new int[]{0x4C, 0xF6, 0xCD, 0x40, 0xC3, 0xF6, 0xCC, 0x60, 0x70, 0x47}));
                        break;
                    case 8:
                        raf.write(intsToBytes(new int[]{0x40, 0xF2, 0x00, 0x00, 0xC3, 0xF6, 0x80, 0x60, 0x70, 0x47}));
                        break;
                    case 9:
                        raf.write(intsToBytes(new int[]{0x41, 0xF6, 0x0A, 0x20, 0xC3, 0xF6, 0x66, 0x60, 0x70, 0x47}));
                        break;
                    case 10:
                        raf.write(intsToBytes(new int[]{0x4C, 0xF6, 0xCD, 0x40, 0xC3, 0xF6, 0x4C, 0x60, 0x70, 0x47}));
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void commonPatch() {
        try {
            raf.seek(0x976C50);
            raf.write(stringToBytes("TOOLS   SAMPLE..SAMPLER"));
            raf.seek(0x964E0C);
            raf.write(stringToBytes("SP1234 Help"));
            raf.seek(0x97EE60);
            raf.write(stringToBytes("SAMPLER has not "));
            raf.seek(0x956AE0);
            raf.write(stringToBytes("Why Tool?"));
            raf.seek(0x977DEC);
            raf.write(stringToBytes("TOOLS"));
            raf.seek(0x964DF2);
            raf.write(stringToBytes("TOOL SAMPLER"));
            raf.seek(0x967963);
            raf.write(stringToBytes("SPM"));
            raf.seek(0x4CAE88);
            raf.write(intsToBytes(new int[]{0x00, 0x23}));
            raf.seek(0x3279A8);
            raf.write(intsToBytes(new int[]{0x70, 0x47}));
            raf.seek(0x4D6D84);
            raf.write(intsToBytes(new int[]{0xFF, 0x21}));
            raf.seek(0x3AA22E);
            raf.write(intsToBytes(new int[]{0x03, 0xE0}));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // Reads 9 bytes at the given offset into values as unsigned ints.
    public void read(int offset) {
        try {
            raf.seek(offset);
            raf.read(readBuffer);
            values = bytesToInts(readBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
