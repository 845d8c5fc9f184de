/*
 * Keeps game settings and a snapshot of match state in the "Cricket" record store with a fixed
 * layout: record 1 holds the sound flag, record 2 the vibration flag, records 3 to 5 filler
 * strings and record 6 the binary state built by serialize. save appends records when the store
 * holds fewer than three and otherwise overwrites them in place. load reads records 1, 2 and 6,
 * and on a store with fewer than six records it resets a few fields and calls save(true) to build
 * the layout. The field order in serialize must match the order of load's reads.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

final class SaveData {

        /**
         * The three high scores are the first 12 bytes of the record 6 blob; TextScreen shows them
         * as ranks 1 to 3.
         */
        public int firstScore = 0;
        public int secondScore = 0;
        public int thirdScore = 0;
        /**
         * soundOff and vibrationOff live in records 1 and 2 rather than in the serialized blob, so
         * they are written even when save is called with false.
         */
        public boolean soundOff;
        private boolean vibrationOff;
        public boolean paused;
        /**
         * Declared volatile, so a write from one thread is seen by reads on another without
         * locking.
         */
        public volatile boolean gameOver;

        public int matchesPlayed;
        public int flightSlope;
        public int flightIntercept;
        public int ballX;
        public int ballY;

        /**
         * The short and byte fields below are written with writeShort and writeByte, which store
         * exactly 2 and 1 bytes, so their full ranges round-trip unchanged.
         */
        short playerRuns;
        short opponentRuns;
        short ballRuns;
        short bowlerX;
        short bowlerY;
        short aimX;
        short aimY;
        short coinY;
        short leftIconX;
        short rightIconX;
        byte innings;
        byte shotFrame;
        byte shotChoice;
        byte bowlerFrame;
        byte teamChoice;
        byte coinFrame;
        byte ballFrame;
        byte settingsRow;
        byte aimSteps;
        byte inningsWickets;
        byte screen;
        byte shotResult;
        byte powerZone;
        byte landingZone;
        byte powerLevel;
        byte waitCounter;
        byte totalOvers;
        byte tossResult;
        byte coinChoice;
        byte aimColumn;
        byte roleChoice;
        byte playerWins;
        byte opponentWins;
        byte oversBowled;
        byte ballsInOver;
        byte aimRow;
        byte playerWickets;
        byte opponentWickets;
        byte messageTimer;
        byte batterFrame;
        byte shotFrameCount;
        byte shotDelay;
        byte dogFrame;
        byte bystanderFrame;
        byte extraFrame;

        boolean blinkOn;
        boolean playerBatting;
        boolean shotTaken;
        boolean ballInFlight;
        boolean runUpStarted;
        private boolean extraInnings;
        boolean batConnected;
        boolean inningsOver;
        boolean batterOut;
        boolean sliding;
        boolean hitWindow;
        boolean coinRising;
        boolean matchStarted;
        boolean aimLocked;
        boolean shotDecided;
        boolean matchOver;
        boolean seriesOver;

        /**
         * Set by save from the record count: true means records are appended with addRecord, false
         * means existing records 1, 2 and 6 are overwritten with setRecord.
         */
        private boolean isNewStore;

        /**
         * Appends s as a new record at the store's next record ID, encoded by writeUTF with a
         * 2-byte length prefix, so "******" becomes an 8-byte record. Any exception is swallowed,
         * leaving the store without that record.
         */
        private static void appendString(RecordStore rs, String s, int index, boolean flag) {

            try{

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);

                dos.writeUTF(s);
                dos.flush();

                byte data[] = bos.toByteArray();

                rs.addRecord( data, 0, data.length);

                dos.flush();
                dos.close();
                bos.close();

            } catch (Exception ex) {}
        }

        /**
         * Packs the match state into one array for record 6: 8 ints (32 bytes), 10 shorts (20), 35
         * bytes and 19 booleans of one byte each, 106 bytes in all. Returns null if any write
         * throws.
         */
        private byte[] serialize() {

            ByteArrayOutputStream bos = null;
            DataOutputStream dos = null;

            byte[] data = null;

            try {

                bos = new ByteArrayOutputStream();
                dos = new DataOutputStream(bos);

                // This order is the record format: load reads in exactly the same sequence, so a
                // field added here must be added at the same position there, or every later field
                // is read from the wrong offset.
                dos.writeInt( firstScore);
                dos.writeInt( secondScore);
                dos.writeInt( thirdScore);
                dos.writeBoolean(paused);
                dos.writeBoolean(gameOver);

                dos.writeInt(matchesPlayed);
                dos.writeInt(flightSlope);
                dos.writeInt(flightIntercept);
                dos.writeInt(ballX);
                dos.writeInt(ballY);

                dos.writeShort(playerRuns);
                dos.writeShort(opponentRuns);
                dos.writeShort(ballRuns);
                dos.writeShort(bowlerX);
                dos.writeShort(bowlerY);
                dos.writeShort(aimX);
                dos.writeShort(aimY);
                dos.writeShort(coinY);
                dos.writeShort(leftIconX);
                dos.writeShort(rightIconX);
                dos.writeByte(innings);
                dos.writeByte(shotFrame);
                dos.writeByte(shotChoice);
                dos.writeByte(bowlerFrame);
                dos.writeByte(teamChoice);
                dos.writeByte(coinFrame);
                dos.writeByte(ballFrame);
                dos.writeByte(settingsRow);
                dos.writeByte(aimSteps);
                dos.writeByte(inningsWickets);
                dos.writeByte(screen);
                dos.writeByte(shotResult);
                dos.writeByte(powerZone);
                dos.writeByte(landingZone);
                dos.writeByte(powerLevel);
                dos.writeByte(waitCounter);
                dos.writeByte(totalOvers);
                dos.writeByte(tossResult);
                dos.writeByte(coinChoice);
                dos.writeByte(aimColumn);
                dos.writeByte(roleChoice);
                dos.writeByte(playerWins);
                dos.writeByte(opponentWins);
                dos.writeByte(oversBowled);
                dos.writeByte(ballsInOver);
                dos.writeByte(aimRow);
                dos.writeByte(playerWickets);
                dos.writeByte(opponentWickets);
                dos.writeByte(messageTimer);
                dos.writeByte(batterFrame);
                dos.writeByte(shotFrameCount);
                dos.writeByte(shotDelay);
                dos.writeByte(dogFrame);
                dos.writeByte(bystanderFrame);
                dos.writeByte(extraFrame);
                dos.writeBoolean(blinkOn);
                dos.writeBoolean(playerBatting);
                dos.writeBoolean(shotTaken);
                dos.writeBoolean(ballInFlight);
                dos.writeBoolean(runUpStarted);
                dos.writeBoolean(extraInnings);
                dos.writeBoolean(batConnected);
                dos.writeBoolean(inningsOver);
                dos.writeBoolean(batterOut);
                dos.writeBoolean(sliding);
                dos.writeBoolean(hitWindow);
                dos.writeBoolean(coinRising);
                dos.writeBoolean(matchStarted);
                dos.writeBoolean(aimLocked);
                dos.writeBoolean(shotDecided);
                dos.writeBoolean(matchOver);
                dos.writeBoolean(seriesOver);

                // Reached only after every write succeeded; on any exception data stays null.
                data = bos.toByteArray();

            } catch (Exception ex) {}

            finally {

                if ( dos != null ) {

                    try {dos.close();} catch (Exception ex) {}
                }

                if ( bos != null ) {

                    try {bos.close();} catch (Exception ex) {}
                }
            }

            return data;
        }

        /**
         * Writes data as a new record or over record index, chosen by isNewStore. On a fresh
         * store, appends get IDs 1, 2, 3 and so on in call order, so the calls in save must come
         * in the same order as the indexes they pass. A null data throws on data.length and, like
         * any other failure, is swallowed, so nothing is written.
         */
        private void saveRecord(RecordStore rs, byte[] data, int index) {

            try {

                if(isNewStore){
                    rs.addRecord(data, 0, data.length);
                }
                else{
                    rs.setRecord(index, data, 0, data.length);
                }

            } catch ( RecordStoreNotFoundException rsnfe ) {

            } catch ( Exception e ) {}
        }

    /**
     * Saves the games configuration data.
     *
     * @param containingGameData boolean
     */

    public final void save(boolean containingGameData) {

        try {

            // Opened with create set to true, so a missing store is created empty and numrecords
            // is then 0.
            RecordStore rs = RecordStore.openRecordStore( "Cricket", true );

            byte[] data = new byte[1];

            int numrecords = rs.getNumRecords();

            // Fewer than three records means records 1 and 2 are not both present, so this save
            // appends instead of overwriting.
            if (numrecords < 3){

                isNewStore = true;

            } else {

                isNewStore = false;
            }

            if (soundOff == false) {

                // Stored inverted: 1 means sound is on; load turns any value other than 1 into
                // soundOff = true.
                data[0] = 1;

            } else {

                data[0] = 0;
            }
            saveRecord( rs, data, 1 );

            if (vibrationOff == false) {

                data[0] = 1;

            } else {

                data[0] = 0;
            }
            saveRecord( rs, data, 2 );

            // placeholder records 3 to 5, so that the game state lands in record 6
            if (numrecords < 6) {

                // On a fresh store, records 1 and 2 were just appended, so these three get IDs 3,
                // 4 and 5.
                appendString(rs,"******",3,true);
                appendString(rs,"******",4,true);
                appendString(rs,"******",5,true);
            }

            // With false only the two flags are written and record 6 is left as it was; on a fresh
            // store it then does not exist yet, so the next load rebuilds the layout.
            if ( containingGameData == true ) {

                saveRecord( rs, serialize(), 6 );
            }

            rs.closeRecordStore();

        } catch (Exception ex) {}
    }

    /**
     * Loads the games configuration data.
     */

    public final void load() {

        // Any exception from opening, reading or closing is swallowed, leaving fields with
        // whatever values they had reached.
        try {

            RecordStore rs = RecordStore.openRecordStore( "Cricket", true);

            int numrecords = rs.getNumRecords();

            // Fewer than six records means record 6 has not been written, so defaults are applied
            // and persisted instead of read. Example: a first run finds 0 records, sets sound and
            // vibration on, and save(true) writes records 1 to 6.
            if ( numrecords < 6 ) {

                // save opens and closes its own handle, so this one is closed beforehand.
                rs.closeRecordStore();

                gameOver = true;
                paused = false;
                firstScore = 0;

                soundOff = false;
                vibrationOff = false;

                save(true);

            } else {

                byte[] data = rs.getRecord(1);
                if (data[0] == 1){
                    soundOff = false;
                }
                else{
                    soundOff = true;
                }

                data = rs.getRecord(2);
                if (data[0] == 1){
                    vibrationOff = false;
                }
                else{
                    vibrationOff = true;
                }

                DataInputStream dis = null;

                // A record 6 shorter than expected makes a read throw EOFException, which is
                // swallowed: fields read so far keep the new values and the rest keep their
                // previous ones.
                data = rs.getRecord(6);

                try {

                    dis = new DataInputStream( new ByteArrayInputStream( data ));

                    // same order as serialize()
                    firstScore = dis.readInt();
                    secondScore = dis.readInt();
                    thirdScore = dis.readInt();
                    paused = dis.readBoolean();
                    gameOver = dis.readBoolean();

                    matchesPlayed = dis.readInt();
                    flightSlope = dis.readInt();
                    flightIntercept = dis.readInt();
                    ballX = dis.readInt();
                    ballY = dis.readInt();

                    playerRuns = dis.readShort();
                    opponentRuns = dis.readShort();
                    ballRuns = dis.readShort();
                    bowlerX = dis.readShort();
                    bowlerY = dis.readShort();
                    aimX = dis.readShort();
                    aimY = dis.readShort();
                    coinY = dis.readShort();
                    leftIconX = dis.readShort();
                    rightIconX = dis.readShort();
                    innings = dis.readByte();
                    shotFrame = dis.readByte();
                    shotChoice = dis.readByte();
                    bowlerFrame = dis.readByte();
                    teamChoice = dis.readByte();
                    coinFrame = dis.readByte();
                    ballFrame = dis.readByte();
                    settingsRow = dis.readByte();
                    aimSteps = dis.readByte();
                    inningsWickets = dis.readByte();
                    screen = dis.readByte();
                    shotResult = dis.readByte();
                    powerZone = dis.readByte();
                    landingZone = dis.readByte();
                    powerLevel = dis.readByte();
                    waitCounter = dis.readByte();
                    totalOvers = dis.readByte();
                    tossResult = dis.readByte();
                    coinChoice = dis.readByte();
                    aimColumn = dis.readByte();
                    roleChoice = dis.readByte();
                    playerWins = dis.readByte();
                    opponentWins = dis.readByte();
                    oversBowled = dis.readByte();
                    ballsInOver = dis.readByte();
                    aimRow = dis.readByte();
                    playerWickets = dis.readByte();
                    opponentWickets = dis.readByte();
                    messageTimer = dis.readByte();
                    batterFrame = dis.readByte();
                    shotFrameCount = dis.readByte();
                    shotDelay = dis.readByte();
                    dogFrame = dis.readByte();
                    bystanderFrame = dis.readByte();
                    extraFrame = dis.readByte();
                    blinkOn = dis.readBoolean();
                    playerBatting = dis.readBoolean();
                    shotTaken = dis.readBoolean();
                    ballInFlight = dis.readBoolean();
                    runUpStarted = dis.readBoolean();
                    extraInnings = dis.readBoolean();
                    batConnected = dis.readBoolean();
                    inningsOver = dis.readBoolean();
                    batterOut = dis.readBoolean();
                    sliding = dis.readBoolean();
                    hitWindow = dis.readBoolean();
                    coinRising = dis.readBoolean();
                    matchStarted = dis.readBoolean();
                    aimLocked = dis.readBoolean();
                    shotDecided = dis.readBoolean();
                    matchOver = dis.readBoolean();
                    seriesOver = dis.readBoolean();

                } catch (Exception ex) {}

                finally {

                    if (dis != null) {

                        try{dis.close();} catch(Exception ex){}
                    }
                }
            }

            rs.closeRecordStore();

        }catch (Exception ex) {}
    }
}
