package com.game.main;

/**
 * 游戏主界面
 */
public class GameMain extends BaseMain {
}
