/*
 * Scrambles and restores bytes of a buffer in place using a fixed byte-substitution table: each
 * byte is replaced by the table entry at its unsigned value. EncryptBuffer applies sendMap through
 * MapSendByte. CrevasseBuffer applies recvMap, the reverse lookup filled in the same static block,
 * through MapRecvByte, so running both over the same range gives back the original bytes. toUnsign
 * turns Java's signed bytes into indexes 0 to 255 before every lookup. Both tables are public
 * static arrays shared by the whole process and built once when the class is initialised; nothing
 * else in this code writes to them.
 */
package com.norvofen.zlh.net;

public class PhpEncrypt 
{
	/**
	 * Substitution table for outgoing bytes, indexed by a byte's unsigned value 0 to 255 and
	 * holding a replacement in the same range. It is public and mutable, so a write to any slot
	 * changes encryption for every caller and breaks the pairing with recvMap.
	 */
	public static int sendMap[] = new int[256];
	/**
	 * Reverse of sendMap: each line of the static block sets recvMap at the sendMap value back to
	 * the index, so recvMap[sendMap[i]] equals i. If two sendMap entries shared a value, the later
	 * line would overwrite that recvMap slot and leave another slot at its default 0, so an edit
	 * to one half of a line must be mirrored in the other half.
	 */
	public static int recvMap[] = new int[256];

	
	/**
	 * Runs once, when the class is initialised, so both tables are complete before any
	 * EncryptBuffer or CrevasseBuffer call can read them. Each line writes one pair, so the two
	 * tables are filled together in index order.
	 */
	static 
	{
		try
		{
			// Worked round trip: a plain byte 0 is sent as 0x9A, and when 0x9A arrives,
			// recvMap[0x9A] gives back 0.
			sendMap[ 0]=0x9A;		recvMap[ 0x9A] = 0;
			sendMap[ 1]=0xB7;		recvMap[ 0xB7] = 1;		
			sendMap[ 2]=0x1A;		recvMap[ 0x1A] = 2;		
			sendMap[ 3]=0xB3;		recvMap[ 0xB3] = 3;		
			sendMap[ 4]=0xF4;		recvMap[ 0xF4] = 4;		
			sendMap[ 5]=0xCB;		recvMap[ 0xCB] = 5;
			sendMap[ 6]=0x68;		recvMap[ 0x68] = 6;		
			sendMap[ 7]=0x65;		recvMap[ 0x65] = 7;	
			sendMap[ 8]=0xA4;		recvMap[ 0xA4] = 8;		
			sendMap[ 9]=0xD6;		recvMap[ 0xD6] = 9;	

			sendMap[ 10]=0x5B;	recvMap[ 0x5B] = 10;
			sendMap[ 11]=0x52;	recvMap[ 0x52] = 11;
			sendMap[ 12]=0x17;	recvMap[ 0x17] = 12;
			sendMap[ 13]=0x15;	recvMap[ 0x15] = 13;
			sendMap[ 14]=0xD3;	recvMap[ 0xD3] = 14;
			sendMap[ 15]=0x04;	recvMap[ 0x04] = 15;		
			sendMap[ 16]=0x62;	recvMap[ 0x62] = 16;
			sendMap[ 17]=0x89;	recvMap[ 0x89] = 17;
			sendMap[ 18]=0xC1;	recvMap[ 0xC1] = 18;
			sendMap[ 19]=0x7A;	recvMap[ 0x7A] = 19;

			sendMap[ 20]=0xA6;	recvMap[ 0xA6] = 20;
			sendMap[ 21]=0x33;	recvMap[ 0x33] = 21;
			sendMap[ 22]=0x6D;	recvMap[ 0x6D] = 22;
			sendMap[ 23]=0x7F;	recvMap[ 0x7F] = 23;
			sendMap[ 24]=0xD7;	recvMap[ 0xD7] = 24;
			sendMap[ 25]=0x5C;	recvMap[ 0x5C] = 25;
			sendMap[ 26]=0x75;	recvMap[ 0x75] = 26;
			sendMap[ 27]=0x79;	recvMap[ 0x79] = 27;
			sendMap[ 28]=0x7E;	recvMap[ 0x7E] = 28;
			sendMap[ 29]=0x9C;	recvMap[ 0x9C] = 29;

			sendMap[ 30]=0x22;	recvMap[ 0x22] = 30;
			sendMap[ 31]=0x5D;	recvMap[ 0x5D] = 31;
			sendMap[ 32]=0x39;	recvMap[ 0x39] = 32;
			sendMap[ 33]=0xC0;	recvMap[ 0xC0] = 33;
			sendMap[ 34]=0xD9;	recvMap[ 0xD9] = 34;
			sendMap[ 35]=0xC8;	recvMap[ 0xC8] = 35;
			sendMap[ 36]=0x0D;	recvMap[ 0x0D] = 36;
			sendMap[ 37]=0x44;	recvMap[ 0x44] = 37;
			sendMap[ 38]=0xE6;	recvMap[ 0xE6] = 38;
			sendMap[ 39]=0xEA;	recvMap[ 0xEA] = 39;

			sendMap[ 40]=0xAA;	recvMap[ 0xAA] = 40;
			sendMap[ 41]=0xAF;	recvMap[ 0xAF] = 41;
			sendMap[ 42]=0x51;	recvMap[ 0x51] = 42;
			sendMap[ 43]=0xFE;	recvMap[ 0xFE] = 43;
			sendMap[ 44]=0x60;	recvMap[ 0x60] = 44;
			sendMap[ 45]=0xBD;	recvMap[ 0xBD] = 45;
			sendMap[ 46]=0x8A;	recvMap[ 0x8A] = 46;
			sendMap[ 47]=0x28;	recvMap[ 0x28] = 47;
			sendMap[ 48]=0xA7;	recvMap[ 0xA7] = 48;
			sendMap[ 49]=0x70;	recvMap[ 0x70] = 49;

			sendMap[ 50]=0x0B;	recvMap[ 0x0B] = 50;
			sendMap[ 51]=0x9B;	recvMap[ 0x9B] = 51;
			sendMap[ 52]=0xCC;	recvMap[ 0xCC] = 52;
			sendMap[ 53]=0x27;	recvMap[ 0x27] = 53;
			sendMap[ 54]=0x6E;	recvMap[ 0x6E] = 54;
			sendMap[ 55]=0x08;	recvMap[ 0x08] = 55;
			sendMap[ 56]=0x54;	recvMap[ 0x54] = 56;
			sendMap[ 57]=0xAB;	recvMap[ 0xAB] = 57;
			sendMap[ 58]=0x8D;	recvMap[ 0x8D] = 58;
			sendMap[ 59]=0xED;	recvMap[ 0xED] = 59;

			sendMap[ 60]=0xDD;	recvMap[ 0xDD] = 60;
			sendMap[ 61]=0xB4;	recvMap[ 0xB4] = 61;
			sendMap[ 62]=0x2B;	recvMap[ 0x2B] = 62;
			sendMap[ 63]=0x2F;	recvMap[ 0x2F] = 63;
			sendMap[ 64]=0x3A;	recvMap[ 0x3A] = 64;
			sendMap[ 65]=0x10;	recvMap[ 0x10] = 65;
			sendMap[ 66]=0xDA;	recvMap[ 0xDA] = 66;
			sendMap[ 67]=0xF9;	recvMap[ 0xF9] = 67;
			sendMap[ 68]=0xDB;	recvMap[ 0xDB] = 68;
			sendMap[ 69]=0x7C;	recvMap[ 0x7C] = 69;

			sendMap[ 70]=0x07;	recvMap[ 0x07] = 70;
			sendMap[ 71]=0x93;	recvMap[ 0x93] = 71;
			sendMap[ 72]=0x6C;	recvMap[ 0x6C] = 72;
			sendMap[ 73]=0xA2;	recvMap[ 0xA2] = 73;
			sendMap[ 74]=0x0E;	recvMap[ 0x0E] = 74;
			sendMap[ 75]=0xEC;	recvMap[ 0xEC] = 75;
			sendMap[ 76]=0x3C;	recvMap[ 0x3C] = 76;
			sendMap[ 77]=0xD5;	recvMap[ 0xD5] = 77;
			sendMap[ 78]=0x82;	recvMap[ 0x82] = 78;
			sendMap[ 79]=0x34;	recvMap[ 0x34] = 79;

			sendMap[ 80]=0x78;	recvMap[ 0x78] = 80;
			sendMap[ 81]=0xDF;	recvMap[ 0xDF] = 81;
			sendMap[ 82]=0x67;	recvMap[ 0x67] = 82;
			sendMap[ 83]=0x87;	recvMap[ 0x87] = 83;
			sendMap[ 84]=0x3F;	recvMap[ 0x3F] = 84;
			sendMap[ 85]=0x1F;	recvMap[ 0x1F] = 85;
			sendMap[ 86]=0xCD;	recvMap[ 0xCD] = 86;
			sendMap[ 87]=0xF1;	recvMap[ 0xF1] = 87;
			sendMap[ 88]=0x85;	recvMap[ 0x85] = 88;
			sendMap[ 89]=0x56;	recvMap[ 0x56] = 89;

			sendMap[ 90]=0xBC;	recvMap[ 0xBC] = 90;
			sendMap[ 91]=0x95;	recvMap[ 0x95] = 91;
			sendMap[ 92]=0x73;	recvMap[ 0x73] = 92;
			sendMap[ 93]=0xE8;	recvMap[ 0xE8] = 93;
			sendMap[ 94]=0x1B;	recvMap[ 0x1B] = 94;
			sendMap[ 95]=0x09;	recvMap[ 0x09] = 95;
			sendMap[ 96]=0x49;	recvMap[ 0x49] = 96;
			sendMap[ 97]=0xC2;	recvMap[ 0xC2] = 97;
			sendMap[ 98]=0x0C;	recvMap[ 0x0C] = 98;
			sendMap[ 99]=0x05;	recvMap[ 0x05] = 99;

			sendMap[ 100]=0x36;	recvMap[ 0x36] = 100;
			sendMap[ 101]=0x1C;	recvMap[ 0x1C] = 101;
			sendMap[ 102]=0xFD;	recvMap[ 0xFD] = 102;
			sendMap[ 103]=0xFC;	recvMap[ 0xFC] = 103;
			sendMap[ 104]=0xC6;	recvMap[ 0xC6] = 104;
			sendMap[ 105]=0x59;	recvMap[ 0x59] = 105;
			sendMap[ 106]=0x97;	recvMap[ 0x97] = 106;
			sendMap[ 107]=0x4B;	recvMap[ 0x4B] = 107;
			sendMap[ 108]=0xB9;	recvMap[ 0xB9] = 108;
			sendMap[ 109]=0x80;	recvMap[ 0x80] = 109;

			sendMap[ 110]=0x02;	recvMap[ 0x02] = 110;
			sendMap[ 111]=0xA5;	recvMap[ 0xA5] = 111;
			sendMap[ 112]=0xE1;	recvMap[ 0xE1] = 112;
			sendMap[ 113]=0xB0;	recvMap[ 0xB0] = 113;
			sendMap[ 114]=0x61;	recvMap[ 0x61] = 114;
			sendMap[ 115]=0x8C;	recvMap[ 0x8C] = 115;
			sendMap[ 116]=0xBF;	recvMap[ 0xBF] = 116;
			sendMap[ 117]=0xD8;	recvMap[ 0xD8] = 117;
			sendMap[ 118]=0x77;	recvMap[ 0x77] = 118;
			sendMap[ 119]=0x38;	recvMap[ 0x38] = 119;

			sendMap[ 120]=0x41;	recvMap[ 0x41] = 120;
			sendMap[ 121]=0xBA;	recvMap[ 0xBA] = 121;
			sendMap[ 122]=0xA0;	recvMap[ 0xA0] = 122;
			sendMap[ 123]=0xCE;	recvMap[ 0xCE] = 123;
			sendMap[ 124]=0x6F;	recvMap[ 0x6F] = 124;
			sendMap[ 125]=0xD1;	recvMap[ 0xD1] = 125;
			sendMap[ 126]=0xCF;	recvMap[ 0xCF] = 126;
			sendMap[ 127]=0x21;	recvMap[ 0x21] = 127;
			sendMap[ 128]=0x88;	recvMap[ 0x88] = 128;
			sendMap[ 129]=0x8F;	recvMap[ 0x8F] = 129;

			sendMap[ 130]=0xEB;	recvMap[ 0xEB] = 130;
			sendMap[ 131]=0x50;	recvMap[ 0x50] = 131;
			sendMap[ 132]=0x30;	recvMap[ 0x30] = 132;
			sendMap[ 133]=0xE2;	recvMap[ 0xE2] = 133;
			sendMap[ 134]=0xB5;	recvMap[ 0xB5] = 134;
			sendMap[ 135]=0x1E;	recvMap[ 0x1E] = 135;
			sendMap[ 136]=0x20;	recvMap[ 0x20] = 136;
			sendMap[ 137]=0x12;	recvMap[ 0x12] = 137;
			sendMap[ 138]=0x58;	recvMap[ 0x58] = 138;
			sendMap[ 139]=0xE4;	recvMap[ 0xE4] = 139;

			sendMap[ 140]=0x8E;	recvMap[ 0x8E] = 140;
			sendMap[ 141]=0x74;	recvMap[ 0x74] = 141;
			sendMap[ 142]=0xF0;	recvMap[ 0xF0] = 142;
			sendMap[ 143]=0xC3;	recvMap[ 0xC3] = 143;
			sendMap[ 144]=0x46;	recvMap[ 0x46] = 144;
			sendMap[ 145]=0x9D;	recvMap[ 0x9D] = 145;
			sendMap[ 146]=0x8B;	recvMap[ 0x8B] = 146;
			sendMap[ 147]=0xC5;	recvMap[ 0xC5] = 147;
			sendMap[ 148]=0x03;	recvMap[ 0x03] = 148;
			sendMap[ 149]=0x4C;	recvMap[ 0x4C] = 149;

			sendMap[ 150]=0xBE;	recvMap[ 0xBE] = 150;
			sendMap[ 151]=0x7B;	recvMap[ 0x7B] = 151;
			sendMap[ 152]=0x37;	recvMap[ 0x37] = 152;
			sendMap[ 153]=0xAE;	recvMap[ 0xAE] = 153;
			sendMap[ 154]=0xC9;	recvMap[ 0xC9] = 154;
			sendMap[ 155]=0xE9;	recvMap[ 0xE9] = 155;
			sendMap[ 156]=0x19;	recvMap[ 0x19] = 156;
			sendMap[ 157]=0xF2;	recvMap[ 0xF2] = 157;
			sendMap[ 158]=0x2C;	recvMap[ 0x2C] = 158;
			sendMap[ 159]=0x3B;	recvMap[ 0x3B] = 159;

			sendMap[ 160]=0x24;	recvMap[ 0x24] = 160;
			sendMap[ 161]=0x0F;	recvMap[ 0x0F] = 161;
			sendMap[ 162]=0x76;	recvMap[ 0x76] = 162;
			sendMap[ 163]=0x9F;	recvMap[ 0x9F] = 163;
			sendMap[ 164]=0x47;	recvMap[ 0x47] = 164;
			sendMap[ 165]=0x4A;	recvMap[ 0x4A] = 165;
			sendMap[ 166]=0xF7;	recvMap[ 0xF7] = 166;
			sendMap[ 167]=0x4F;	recvMap[ 0x4F] = 167;
			sendMap[ 168]=0x7D;	recvMap[ 0x7D] = 168;
			sendMap[ 169]=0xA9;	recvMap[ 0xA9] = 169;

			sendMap[ 170]=0x1D;	recvMap[ 0x1D] = 170;
			sendMap[ 171]=0xAD;	recvMap[ 0xAD] = 171;
			sendMap[ 172]=0x4D;	recvMap[ 0x4D] = 172;
			sendMap[ 173]=0x31;	recvMap[ 0x31] = 173;
			sendMap[ 174]=0x83;	recvMap[ 0x83] = 174;
			sendMap[ 175]=0x94;	recvMap[ 0x94] = 175;
			sendMap[ 176]=0x63;	recvMap[ 0x63] = 176;
			sendMap[ 177]=0x90;	recvMap[ 0x90] = 177;
			sendMap[ 178]=0x0A;	recvMap[ 0x0A] = 178;
			sendMap[ 179]=0x18;	recvMap[ 0x18] = 179;

			sendMap[ 180]=0xA3;	recvMap[ 0xA3] = 180;
			sendMap[ 181]=0xE3;	recvMap[ 0xE3] = 181;
			sendMap[ 182]=0x81;	recvMap[ 0x81] = 182;
			sendMap[ 183]=0xFB;	recvMap[ 0xFB] = 183;
			sendMap[ 184]=0x64;	recvMap[ 0x64] = 184;
			sendMap[ 185]=0xF5;	recvMap[ 0xF5] = 185;
			sendMap[ 186]=0xF6;	recvMap[ 0xF6] = 186;
			sendMap[ 187]=0x13;	recvMap[ 0x13] = 187;
			sendMap[ 188]=0x57;	recvMap[ 0x57] = 188;
			sendMap[ 189]=0x43;	recvMap[ 0x43] = 189;
			
			sendMap[ 190]=0xAC;	recvMap[ 0xAC] = 190;
			sendMap[ 191]=0x66;	recvMap[ 0x66] = 191;
			// Plain byte 192 is sent as 0xFF, which Java holds as the signed byte -1. toUnsign
			// turns that -1 into 255, so the receive lookup reaches recvMap[0xFF] and returns 192.
			sendMap[ 192]=0xFF;	recvMap[ 0xFF] = 192;
			sendMap[ 193]=0x69;	recvMap[ 0x69] = 193;
			sendMap[ 194]=0x6A;	recvMap[ 0x6A] = 194;
			sendMap[ 195]=0x2E;	recvMap[ 0x2E] = 195;
			sendMap[ 196]=0x84;	recvMap[ 0x84] = 196;
			sendMap[ 197]=0x3D;	recvMap[ 0x3D] = 197;
			sendMap[ 198]=0x5F;	recvMap[ 0x5F] = 198;		
			sendMap[ 199]=0x6B;	recvMap[ 0x6B] = 199;
			
			sendMap[ 200]=0xB6;	recvMap[ 0xB6] = 200;
			sendMap[ 201]=0x32;	recvMap[ 0x32] = 201;
			sendMap[ 202]=0xB1;	recvMap[ 0xB1] = 202;
			sendMap[ 203]=0xB8;	recvMap[ 0xB8] = 203;
			sendMap[ 204]=0x29;	recvMap[ 0x29] = 204;
			// An outgoing byte 205 (signed -51) becomes 0x00, so a zero in an encrypted buffer is
			// ordinary data, and decrypting 0x00 yields 205.
			sendMap[ 205]=0x00;	recvMap[ 0x00] = 205;
			sendMap[ 206]=0x16;	recvMap[ 0x16] = 206;
			sendMap[ 207]=0x06;	recvMap[ 0x06] = 207;
			sendMap[ 208]=0xBB;	recvMap[ 0xBB] = 208;
			sendMap[ 209]=0x72;	recvMap[ 0x72] = 209;
			
			sendMap[ 210]=0x53;	recvMap[ 0x53] = 210;
			sendMap[ 211]=0xF3;	recvMap[ 0xF3] = 211;
			sendMap[ 212]=0x96;	recvMap[ 0x96] = 212;
			sendMap[ 213]=0x9E;	recvMap[ 0x9E] = 213;
			sendMap[ 214]=0xDE;	recvMap[ 0xDE] = 214;
			sendMap[ 215]=0xB2;	recvMap[ 0xB2] = 215;
			sendMap[ 216]=0x01;	recvMap[ 0x01] = 216;
			sendMap[ 217]=0x25;	recvMap[ 0x25] = 217;
			sendMap[ 218]=0x45;	recvMap[ 0x45] = 218;
			sendMap[ 219]=0x48;	recvMap[ 0x48] = 219;
			
			sendMap[ 220]=0x92;	recvMap[ 0x92] = 220;
			sendMap[ 221]=0x35;	recvMap[ 0x35] = 221;
			sendMap[ 222]=0x91;	recvMap[ 0x91] = 222;
			sendMap[ 223]=0x55;	recvMap[ 0x55] = 223;
			sendMap[ 224]=0xEE;	recvMap[ 0xEE] = 224;
			sendMap[ 225]=0x5A;	recvMap[ 0x5A] = 225;
			sendMap[ 226]=0xD4;	recvMap[ 0xD4] = 226;
			sendMap[ 227]=0x2A;	recvMap[ 0x2A] = 227;
			sendMap[ 228]=0xEF;	recvMap[ 0xEF] = 228;
			sendMap[ 229]=0x3E;	recvMap[ 0x3E] = 229;
			
			sendMap[ 230]=0xE0;	recvMap[ 0xE0] = 230;
			sendMap[ 231]=0x99;	recvMap[ 0x99] = 231;
			sendMap[ 232]=0x11;	recvMap[ 0x11] = 232;
			sendMap[ 233]=0xD2;	recvMap[ 0xD2] = 233;
			sendMap[ 234]=0x98;	recvMap[ 0x98] = 234;
			sendMap[ 235]=0x14;	recvMap[ 0x14] = 235;
			sendMap[ 236]=0x42;	recvMap[ 0x42] = 236;
			sendMap[ 237]=0xA8;	recvMap[ 0xA8] = 237;
			sendMap[ 238]=0xC7;	recvMap[ 0xC7] = 238;
			sendMap[ 239]=0xE5;	recvMap[ 0xE5] = 239;
			
			sendMap[ 240]=0x2D;	recvMap[ 0x2D] = 240;
			sendMap[ 241]=0xCA;	recvMap[ 0xCA] = 241;
			sendMap[ 242]=0x26;	recvMap[ 0x26] = 242;
			sendMap[ 243]=0x23;	recvMap[ 0x23] = 243;
			sendMap[ 244]=0x4E;	recvMap[ 0x4E] = 244;
			sendMap[ 245]=0xD0;	recvMap[ 0xD0] = 245;
			sendMap[ 246]=0x71;	recvMap[ 0x71] = 246;
			sendMap[ 247]=0xE7;	recvMap[ 0xE7] = 247;
			sendMap[ 248]=0x40;	recvMap[ 0x40] = 248;
			sendMap[ 249]=0x86;	recvMap[ 0x86] = 249;
			
			sendMap[ 250]=0x5E;	recvMap[ 0x5E] = 250;
			sendMap[ 251]=0xDC;	recvMap[ 0xDC] = 251;
			sendMap[ 252]=0xC4;	recvMap[ 0xC4] = 252;
			sendMap[ 253]=0xF8;	recvMap[ 0xF8] = 253;
			sendMap[ 254]=0xA1;	recvMap[ 0xA1] = 254;
			// Last entry: sendMap has every index from 0 to 255 written, so no outgoing byte falls
			// back to the array's default 0.
			sendMap[ 255]=0xFA;	recvMap[ 0xFA] = 255;		
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
		}	
	}

	/**
	 * 加密数据(发送数据)
	 * @param b			需要加密的数据
	 * @param nbegin	需要加密的开始位置
	 * @param wDataSize	需要加密的结束位置(不含)
	 */
	public static void EncryptBuffer(byte b[],int nbegin,int wDataSize)
	{
		// Transforms b[nbegin] up to but excluding b[wDataSize] in place. The loop makes wDataSize
		// an end index, not a length, so to encrypt 10 bytes starting at 4 you pass 4 and 14. An
		// empty range (nbegin >= wDataSize) leaves the array untouched.
		try {
			int i = nbegin;
			while (i < wDataSize) {
				// b[i] is widened to a sign-extended int before the lookup; for example, byte 0x9A
				// arrives as -102, toUnsign maps it back to index 154, and the table value, always
				// 0 to 255, is narrowed back to a byte.
				b[i] = (byte) MapSendByte(b[i],sendMap);
				i = i + 1;
			}
		} catch (Exception e) {
			// A null array, a negative nbegin or a wDataSize past the array's length throws inside
			// the loop and is caught here. The call then returns normally, with the bytes before
			// the failing index already changed.
			e.printStackTrace();
		}
	}

	/**
	 * 解密数据(接受数据)
	 * @param b			需要解密的数据
	 * @param nbegin	需要解密的开始位置
	 * @param wDataSize	需要解密的结束位置(不含)
	 */
	public static void CrevasseBuffer(byte b[],int nbegin,int wDataSize)
	{
		// Mirror of EncryptBuffer using recvMap, so calling it with the same nbegin and wDataSize
		// on an encrypted buffer restores the original bytes. It follows the same range rules and
		// leaves the same partial change when an index is bad.
		try {
			int i = nbegin;
			while (i < wDataSize) {
				b[i] = (byte) MapRecvByte(b[i],recvMap);
				i = i + 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 映射发送数据
	public static int MapSendByte(int cbData, int[] sendMap)
	{
		// cb stays 0 only if the lookup throws. Because toUnsign always returns 0 to 255, that can
		// happen only when the table argument is null or shorter than 256 entries.
		int cb = 0;
		try
		{
			// The table parameter hides the static field of the same name; the buffer methods pass
			// the static sendMap, but any int[] of at least 256 entries is accepted.
			cb = sendMap[toUnsign(cbData)];
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return cb;
	}

	// 映射接收数据
	public static int MapRecvByte(int cbData, int[] recvMap)
	{
		// Same fallback as MapSendByte: 0 is returned only when the passed table is null or too
		// short.
		int cb = 0;
		try
		{
			// Reads the table that was passed in, not the static recvMap directly, which
			// CrevasseBuffer supplies.
			cb = recvMap[toUnsign(cbData)];
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return cb;
	}
	
	//转为无符号数据
	public static int toUnsign(int oldByte)
	{
		// Only the low 8 bits of the argument matter, because of the byte cast below, so 255, -1
		// and 511 all give the same result.
		int ret = 0;
		byte b = (byte)oldByte;
		// c holds the low 7 bits, 0 to 127; the sign bit is dropped here and added back as 128 on
		// the next line.
		byte c = (byte)(b & 0x7F);
		// A negative byte has its top bit set, so 128 is added back: -1 gives 127 + 128 = 255 and
		// -102 gives 26 + 128 = 154, while 100 stays 100. The result is always 0 to 255, the same
		// as oldByte & 0xFF.
		if(b<0) ret = 0x7F + 1;
		return ret + c;
	}
}
